/*
 * Design preview dialog for design-ID products: onChosen stores the picked DesignResult in result,
 * which stays null until a pick, and the handler is bound to this dialog with 14.
 */
package fenralix.app.output.designid;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.output.DesignChoiceDialog;

/**
 * "디자인 미리보기": the chosen design (null when none was chosen).
 */
public final class DesignIdEditFragment extends DesignChoiceDialog {
    public DesignResult result;
    public final Handler refreshTask = new ActivityMessageHandler(this, 14);

    public DesignIdEditFragment(Context context, List<DesignResult> choices) {
        super(context, "디자인 미리보기", choices);
    }

    @Override
    protected void onChosen(DesignResult design) {
        result = design;
    }
}
