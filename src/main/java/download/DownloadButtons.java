/*
 * Routes a click by the action fixed at construction. Action 0 disables the clicked view and calls
 * the subclass's start; any other value dismisses the dialog.
 */
package download;

import android.app.Dialog;
import android.view.View;

/** A download dialog's two buttons: action 0 starts the download (once), any other closes the dialog. */
public abstract class DownloadButtons implements View.OnClickListener {
    private final Dialog dialog;
    private final int action;

    protected DownloadButtons(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // The view is disabled before start runs, so a second tap cannot start the download
            // twice.
            view.setEnabled(false);
            start();
        } else {
            dialog.dismiss();
        }
    }

    /** Sets the progress bar's length and starts the download task. */
    protected abstract void start();
}
