/*
 * Button handler for the design-ID update dialog: start sets the dialog's progress maximum from
 * the category counts of the lists that need updating, then runs ResourceDownloadTask on that
 * dialog.
 */
package fenralix.app.output.designid;

import app.download.ResourceDownloadTask;
import download.DownloadButtons;

/** The design-ID update dialog's buttons: 0 downloads the new designs (ResourceDownloadTask), 1 closes the dialog. */
public final class UpdateDialogClickListener extends DownloadButtons {
    private final DesignIdUpdateDialog dialog;

    public UpdateDialogClickListener(DesignIdUpdateDialog dialog, int action) {
        super(dialog, action);
        this.dialog = dialog;
    }

    @Override
    protected void start() {
        // the download moves the bar once per category of each list that is newer
        dialog.progressMax = (dialog.layoutNeedsUpdate ? dialog.layoutInfo.categories.size() : 0)
                + (dialog.backgroundNeedsUpdate ? dialog.backgroundInfo.categories.size() : 0);
        // Set before the task runs; with 3 layout categories to update and backgrounds current,
        // the maximum is 3.
        dialog.progressBar.setMax(dialog.progressMax);
        new ResourceDownloadTask(dialog).execute();
    }
}
