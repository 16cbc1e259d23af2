/*
 * A ConfirmDialog that records whether confirm was the button pressed, so a dismiss listener can
 * act on the answer after the dialog closes.
 */
package dialog;

import android.content.Context;
import android.view.View;

import app.delivery.ConfirmDialog;
import fenralix.app.R;

/**
 * A question as the output, photo-card, sticker and photo-pack screens ask it (OutputDismissListener): its confirm
 * button sets done (go on, or take the photos).
 */
public final class CountDialogState extends ConfirmDialog {
    public boolean done = false;

    public CountDialogState(Context context, String message, String confirmText, String cancelText) {
        super(context, message, confirmText, cancelText);
    }

    /** Asks the stop question (계속하기 / 그만두기); OutputDismissListener of kind, with owner, acts on the answer. */
    public static void askToStop(Context context, String message, int kind, Object owner) {
        // The listener is attached before show, so it sees the final done value when the dialog
        // dismisses.
        CountDialogState dialog = new CountDialogState(context, message, "계속하기", "그만두기");
        dialog.setOnDismissListener(new fenralix.app.output.OutputDismissListener(kind, owner, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Set before super.onClick runs, so done is already decided if that call closes the
        // dialog; any other button leaves it false.
        done = view.getId() == R.id.confirm_button;
        super.onClick(view);
    }
}
