/*
 * Design change dialog that records both the picked design's id and its index in choices. state
 * starts at 0, the first item's index, so only an empty designId shows that no pick was made; the
 * handler is bound with 15.
 */
package fenralix.app.output.designid;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.output.DesignChoiceDialog;

/**
 * "디자인 변경": the chosen design's id (empty when none was chosen) and its place in the list (state).
 */
public final class DesignIdPreviewFragment extends DesignChoiceDialog {
    public String designId = "";
    public int state;
    public final Handler refreshTask = new ActivityMessageHandler(this, 15);

    public DesignIdPreviewFragment(Context context, List<DesignResult> choices) {
        super(context, "디자인 변경", choices);
    }

    @Override
    protected void onChosen(DesignResult design) {
        designId = design.designId;
        state = choices.indexOf(design);
    }
}
