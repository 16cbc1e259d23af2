/*
 * Each option has its own listener, which writes its fixed mode into the dialog, sets confirmed
 * and closes the dialog. The caller can then tell a pick (confirmed true) from a plain dismissal.
 */
package fenralix.app.ixritra;

import android.view.View;

/**
 * The two options of the on/off dialog: the index is the chosen mode (0 off, 1 on).
 */
public final class OptionToggleClickListener implements View.OnClickListener {
    public final OptionToggleDialog dialog;
    public final int mode;

    public OptionToggleClickListener(OptionToggleDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        dialog.mode = mode;
        dialog.confirmed = true;
        dialog.dismiss();
    }
}
