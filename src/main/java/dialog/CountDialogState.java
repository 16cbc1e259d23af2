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

    @Override
    public void onClick(View view) {
        done = view.getId() == R.id.confirm_button;
        super.onClick(view);
    }
}
