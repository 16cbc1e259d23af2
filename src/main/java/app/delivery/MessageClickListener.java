/*
 * Reports the button first and then closes, so the callback runs while the dialog is still
 * showing. With no listener set, a press only closes it.
 */
package app.delivery;

import android.view.View;

/**
 * MessageDialog2's buttons: 0 is OK, 1 cancel; the dialog's listener, when set, is told which.
 */
public final class MessageClickListener implements View.OnClickListener {
    public final MessageDialog2 dialog;
    public final int which;

    public MessageClickListener(MessageDialog2 dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        if (dialog.listener != null) {
            dialog.listener.onButton(which);
        }
        dialog.dismiss();
    }
}
