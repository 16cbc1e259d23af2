/*
 * Click handler for NumberPickerDialog: code 0 sets confirmed and dismisses, and code 1 only
 * dismisses. Code 2 or any other value reads the clicked view's Integer tag as a size and passes
 * it to selectValue, leaving the dialog open. Row views must therefore carry Integer tags.
 */
package app.delivery;

import android.view.View;

public final class NumberPickerListener implements View.OnClickListener {
    public final int action;
    public final NumberPickerDialog dialog;

    public NumberPickerListener(NumberPickerDialog paramNumberPickerDialog, int paramInt) {
        this.action = paramInt;
        this.dialog = paramNumberPickerDialog;
    }

    @Override
    public final void onClick(View paramView) {
        switch (this.action) {
            case 0:
                this.dialog.confirmed = true;
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2: {
                int size = (Integer) paramView.getTag();
                NumberPickerDialog.selectValue(this.dialog, size);
                return;
            }
            default:
                int size = (Integer) paramView.getTag();
                NumberPickerDialog.selectValue(this.dialog, size);
        }
    }
}
