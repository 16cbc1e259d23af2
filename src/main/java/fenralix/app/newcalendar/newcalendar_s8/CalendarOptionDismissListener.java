/*
 * Applies the result of a dismissed option dialog to the calendar option screen. kind picks which
 * dialog state type the DialogInterface is cast to and which activity field it updates. Each kind
 * changes the activity only when the dialog reports confirmed, then calls updateOptions; a
 * dismissal without confirmation leaves every field as it was.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import app.delivery.DialogResultState;

import android.content.DialogInterface;
import android.widget.Toast;

public final class CalendarOptionDismissListener implements DialogInterface.OnDismissListener {
    public final CalendarS8_OptionSelectActivity activity;
    /**
     * Must match the dialog this listener is attached to, because the cast in onDismiss depends on
     * it.
     */
    public final int kind;

    public CalendarOptionDismissListener(CalendarS8_OptionSelectActivity calendarS8_OptionSelectActivity, int kind) {
        this.kind = kind;
        this.activity = calendarS8_OptionSelectActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0:
                final DismissedDialogState dismissedDialogState = (DismissedDialogState) dialogInterface;
                if (dismissedDialogState.confirmed) {
                    this.activity.selectedOption = dismissedDialogState.selected;
                    this.activity.updateOptions();
                    break;
                }
                break;
            case 1:
                final DialogResultState dialogResultState = (DialogResultState) dialogInterface;
                if (dialogResultState.confirmed) {
                    this.activity.deliveryOption = dialogResultState.selected;
                    this.activity.updateOptions();
                    break;
                }
                break;
            case 2:
                final ChoiceDialogState choiceDialogState = (ChoiceDialogState) dialogInterface;
                int selected = choiceDialogState.selected;
                // Choosing the design that is already selected is ignored, so count is not reset
                // to that design's default.
                if (choiceDialogState.confirmed && this.activity.designIndex != selected) {
                    this.activity.designIndex = selected;
                    this.activity.design = (CalendarDesign) this.activity.designs.get(selected);
                    // The design's count is stored as a string; parseInt throws
                    // NumberFormatException on non-integer text, and by then designIndex and
                    // design have already changed.
                    this.activity.count = Integer.parseInt(this.activity.design.count);
                    this.activity.updateDesign();
                    this.activity.updateOptions();
                    break;
                }
                break;
            case 3:
                final CountDialogState countDialogState = (CountDialogState) dialogInterface;
                int count = countDialogState.selected;
                if (countDialogState.confirmed) {
                    this.activity.count = count;
                    this.activity.updateOptions();
                    break;
                }
                break;
            default:
                final ToggleDialogState toggleDialogState = (ToggleDialogState) dialogInterface;
                int choice = toggleDialogState.selected;
                if (toggleDialogState.confirmed) {
                    CalendarS8_OptionSelectActivity calendarActivity = this.activity;
                    // Choice 0 turns the design calendar on (1) and any other choice turns it off
                    // (0); only the off case shows a short toast.
                    if (choice == 0) {
                        calendarActivity.useDesignCalendar = 1;
                    } else {
                        calendarActivity.useDesignCalendar = 0;
                    }
                    if (calendarActivity.useDesignCalendar == 0) {
                        Toast.makeText(calendarActivity, "디자인에 있는 달력폼을 사용하지 않습니다. \n 편집 도중 자유롭게 변경하실 수 있습니다.", Toast.LENGTH_SHORT).show();
                    }
                    this.activity.updateOptions();
                    break;
                }
                break;
        }
    }
}
