/*
 * Closes the given PopupDialog on any message it handles. Neither the message's what nor kind
 * changes the outcome.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Message;

import app.delivery.PopupDialog;

/**
 * The snack bar's timer (kind 1): its message 0, sent 5 s after the bar shows, closes the bar.
 */
public final class SnackBarCallback implements Handler.Callback {
    public final PopupDialog dialog;
    public final int kind;

    public SnackBarCallback(PopupDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message message) {
        // The isShowing check skips a bar that is already closed. Returning true tells the Handler
        // the message is fully handled.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        return true;
    }
}
