/*
 * The five lists are parallel, with index i describing one photo. The caller fills them before
 * showing the dialog, and onCreate turns them into the message.
 */
package app.delivery;

import android.content.Context;

import java.util.ArrayList;

/**
 * Lists the photos of a page whose pixel size is below what their frames need; 계속 sets
 * confirmed. fixedSize marks a product printed at one fixed size.
 */
public class PageWarningDialog extends ConfirmDialog {
    public boolean fixedSize;
    public final ArrayList<String> paths = new ArrayList<>();
    public final ArrayList<Integer> widths = new ArrayList<>();
    public final ArrayList<Integer> heights = new ArrayList<>();
    public final ArrayList<Integer> requiredWidths = new ArrayList<>();
    public final ArrayList<Integer> requiredHeights = new ArrayList<>();

    public PageWarningDialog(Context context) {
        super(context, "", "계속", "취소");
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        // message is filled before super.onCreate is called, so the text is complete by the time
        // the base dialog sets itself up, instead of the empty text passed in the constructor.
        StringBuilder text = new StringBuilder("해상도가 낮아 인화 품질이 떨어질 수 있는 사진이 있습니다.");
        for (int i = 0; i < paths.size(); i++) {
            // Only the file name is listed: "/a/b/c.jpg" becomes "c.jpg". A path with no slash
            // stays whole, because lastIndexOf gives -1 and substring starts at 0.
            String name = paths.get(i).substring(paths.get(i).lastIndexOf('/') + 1);
            text.append(String.format("\n%s: %dx%d (권장 %dx%d)", name, widths.get(i), heights.get(i),
                    requiredWidths.get(i), requiredHeights.get(i)));
        }
        message = text.toString();
        super.onCreate(savedInstanceState);
    }
}
