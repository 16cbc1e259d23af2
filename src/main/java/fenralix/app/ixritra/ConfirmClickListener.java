/*
 * Stores which of the confirm dialog's two buttons was pressed in the dialog's choice field, then
 * dismisses the dialog.
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * The two buttons of the confirm dialog: the index is the choice (0 no, 1 yes).
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int choice;

    public ConfirmClickListener(ConfirmDialog dialog, int choice) {
        this.dialog = dialog;
        this.choice = choice;
    }

    @Override
    public void onClick(View view) {
        dialog.choice = choice;
        dialog.dismiss();
    }
}
