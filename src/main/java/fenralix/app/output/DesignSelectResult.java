/*
 * The design-change dialog: on a pick it keeps the chosen designId, and the design's index in
 * choices as state.
 */
package fenralix.app.output;

import android.content.Context;
import android.os.Handler;

import java.util.List;

import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * "디자인 변경": the chosen design's id (empty when none was chosen) and its place in the list (state).
 */
public final class DesignSelectResult extends DesignChoiceDialog {
    public String designId = "";
    public int state;
    public final Handler refreshTask = new ActivityMessageHandler(this, 10);

    public DesignSelectResult(Context context, List<DesignResult> choices) {
        super(context, "디자인 변경", choices);
    }

    @Override
    protected void onChosen(DesignResult design) {
        designId = design.designId;
        // indexOf returns the first entry equal to the design, so duplicate entries give the
        // earlier index.
        state = choices.indexOf(design);
    }
}
