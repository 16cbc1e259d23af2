/*
 * Click handler for the buttons of download dialogs; it holds the dialog and the button's action
 * number.
 */
package fenralix.app.photoprint.wallet;

import android.app.Dialog;
import android.view.View;

import app.download.ResourceDownloadTask;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.ProductDownloadDialog;

/** The download dialogs' buttons: 0 cancels (closes, not completed), 1 starts the download. */
public final class CalendarItem implements View.OnClickListener {
    public final Dialog dialog;
    public final int action;

    public CalendarItem(Dialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Action 0 closes any dialog. Every other action starts a download chosen by the dialog's
        // type, tested in this order. A dialog that is neither WalletDownloadDialog nor
        // ProductDownloadDialog falls through to an AsyncLoader in mode 0.
        if (action == 0) {
            dialog.dismiss();
        } else if (dialog instanceof WalletDownloadDialog) {
            new ResourceDownloadTask((WalletDownloadDialog) dialog).execute();
        } else if (dialog instanceof ProductDownloadDialog) {
            ((ProductDownloadDialog) dialog).download();
        } else {
            new AsyncLoader(dialog, 0).execute();
        }
    }
}
