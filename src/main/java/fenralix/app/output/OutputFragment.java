/*
 * The style-change dialog: a pick keeps the style's designId in selectedId, which stays empty when
 * the dialog is closed without one.
 */
package fenralix.app.output;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * "스타일 변경": the chosen style's id (empty when none was chosen).
 */
public final class OutputFragment extends DesignChoiceDialog {
    public String selectedId = "";
    public final Handler refreshTask = new ActivityMessageHandler(this, 8);

    public OutputFragment(Context context, List<DesignResult> choices) {
        super(context, "스타일 변경", choices);
    }

    @Override
    protected void onChosen(DesignResult design) {
        selectedId = design.designId;
    }
}
