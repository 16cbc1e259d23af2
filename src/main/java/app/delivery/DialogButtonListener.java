/*
 * Shared click handler for ConfirmationDialog controls: the action code fixed at construction
 * decides what happens, and every path dismisses the dialog. Code 0 marks it confirmed, 1 only
 * dismisses, and any other value marks it cancelled.
 */
package app.delivery;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int action;
    public final ConfirmationDialog dialog;

    public DialogButtonListener(ConfirmationDialog paramConfirmationDialog, int paramInt) {
        this.action = paramInt;
        this.dialog = paramConfirmationDialog;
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
            default:
                this.dialog.cancelled = true;
                this.dialog.dismiss();
        }
    }
}
