/*
 * Closes the settings summary dialog from either button, setting confirmed to true only for kind 0
 * before dismissing.
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * The buttons of the settings summary dialog: 0 OK confirms, 1 no.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final InfoDialog dialog;
    public final int kind;

    public DialogButtonListener(InfoDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.confirmed = kind == 0;
        dialog.dismiss();
    }
}
