/*
 * Dismiss listener for the tumbler editor's dialogs; it holds the editor and the dialog's kind.
 */
package fenralix.app.tumbler;

import android.content.DialogInterface;

/**
 * The tumbler editor's dialogs: 0 the "frames still empty" prompt, 1 the "photo was moved or deleted" notice on a
 * re-edit from the cart, which leaves the editor.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final TumblerEditActivity activity;
    public final int kind;

    public DialogDismissListener(TumblerEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only kind 1 acts, leaving through the editor's back handling; kind 0 does nothing on
        // dismiss.
        if (kind == 1) {
            activity.onBackPressed();
        }
    }
}
