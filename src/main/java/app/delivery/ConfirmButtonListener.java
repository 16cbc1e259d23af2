/*
 * Calls onConfirm only for action 0 with a holder set, then closes the dialog.
 */
package app.delivery;

import android.view.View;

/**
 * MessageDialog3's buttons: action 0 confirms (telling messageHolder, when set), 1 cancels; both
 * close the dialog.
 */
public final class ConfirmButtonListener implements View.OnClickListener {
    public final MessageDialog3 dialog;
    public final int action;

    public ConfirmButtonListener(MessageDialog3 dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // onConfirm runs before dismiss, while the dialog is still open. A null messageHolder
        // skips it, and any other action only closes the dialog.
        if (action == 0 && dialog.messageHolder != null) {
            dialog.messageHolder.onConfirm();
        }
        dialog.dismiss();
    }
}
