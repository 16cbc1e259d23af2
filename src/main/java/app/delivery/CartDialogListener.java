/*
 * Sets moved only for confirm, then closes the dialog either way.
 */
package app.delivery;

import android.view.View;

/**
 * CartMoveDialog's buttons: action 0 (confirm) sets moved, 1 (cancel) only closes.
 */
public final class CartDialogListener implements View.OnClickListener {
    public final CartMoveDialog dialog;
    public final int action;

    public CartDialogListener(CartMoveDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // moved is set before dismiss, so a dismiss listener reading it sees the answer. Any
        // action other than 0 acts as cancel.
        if (action == 0) {
            dialog.moved = true;
        }
        dialog.dismiss();
    }
}
