/*
 * Handles ItemPickerDialog clicks by action code. Code 0 cancels and dismisses. Code 1 selects the
 * item indexed by the view's tag. Any other code stores that item's value, confirms and dismisses.
 */
package app.delivery;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ItemPickerDialog dialog;

    public DialogClickListener(ItemPickerDialog item, int n) {
        this.action = n;
        this.dialog = item;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                ItemPickerDialog dialog = this.dialog;
                // The tag must be an Integer index into items, or the cast or get throws.
                dialog.selectedValue = dialog.items.get((Integer) view.getTag()).value;
                this.dialog.confirmed = true;
                this.dialog.dismiss();
                return;
            }
            this.dialog.selectItem((Integer) view.getTag());
            return;
        }
        this.dialog.confirmed = false;
        this.dialog.dismiss();
    }
}
