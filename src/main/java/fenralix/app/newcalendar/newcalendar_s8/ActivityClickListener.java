/*
 * Click listener bound to a picker dialog; the kind fixed at construction picks the action, and
 * only kind 0 acts, by dismissing the dialog.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.view.View;

/**
 * Clicks on the calendar page picker (dialog): kind 0 its close button; kind 1 hands the dialog
 * to the option rows' ViewClickDispatcher 0 and does nothing itself.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final CalendarPickerDialog dialog;
    public final int kind;

    public ActivityClickListener(CalendarPickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind falls through without effect.
        if (kind == 0) {
            dialog.dismiss();
        }
    }
}
