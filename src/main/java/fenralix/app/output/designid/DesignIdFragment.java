/*
 * Background choice dialog: onChosen keeps only the picked choice's designId in selectedId, so
 * readers see an empty string until a pick is made; the handler is bound with 13.
 */
package fenralix.app.output.designid;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.output.DesignChoiceDialog;

/**
 * "배경 변경": the chosen style's id (empty when none was chosen).
 */
public final class DesignIdFragment extends DesignChoiceDialog {
    public String selectedId = "";
    public final Handler refreshTask = new ActivityMessageHandler(this, 13);

    public DesignIdFragment(Context context, List<DesignResult> choices) {
        super(context, "배경 변경", choices);
    }

    @Override
    protected void onChosen(DesignResult design) {
        selectedId = design.designId;
    }
}
