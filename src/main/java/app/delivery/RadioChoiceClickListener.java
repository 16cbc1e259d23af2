/*
 * Applies a two-way choice to a dialog and closes it. For every action, the first radio button is
 * checked and the second is unchecked. Actions 0 and 1 then store selection 0, while 2 and every
 * other value store 1. The choice is written to the dialog's selected field and confirmed is set
 * true before dismiss is called, so code that reacts to dismissal sees the final values.
 */
package app.delivery;

import android.view.View;
import android.widget.RadioButton;

public final class RadioChoiceClickListener implements View.OnClickListener {
    public final DialogResultState dialog;
    public final RadioButton firstButton;
    public final RadioButton secondButton;
    public final int action;

    public RadioChoiceClickListener(DialogResultState dialog, RadioButton firstButton,
            RadioButton secondButton, int action) {
        this.action = action;
        this.dialog = dialog;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
        case 0:
            firstButton.setChecked(true);
            secondButton.setChecked(false);

            dialog.selected = 0;
            dialog.confirmed = true;
            dialog.dismiss();
            return;
        case 1:
            firstButton.setChecked(true);
            secondButton.setChecked(false);

            dialog.selected = 0;
            dialog.confirmed = true;
            dialog.dismiss();
            return;
        case 2:
            firstButton.setChecked(true);
            secondButton.setChecked(false);

            dialog.selected = 1;
            dialog.confirmed = true;
            dialog.dismiss();
            return;
        default:
            firstButton.setChecked(true);
            secondButton.setChecked(false);

            dialog.selected = 1;
            dialog.confirmed = true;
            dialog.dismiss();
            return;
        }
    }
}
