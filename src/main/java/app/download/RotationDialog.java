/*
 * Gives DownloadButtons the step that begins a case download for a DownloadProgressDialog. start
 * sets the dialog's total and the bar's maximum from the sizes of its two lists, then runs
 * ResourceDownloadTask.
 */
package app.download;

import download.DownloadButtons;

/** The Note9 case download dialog's buttons: 0 downloads the case files (ResourceDownloadTask), 1 closes the dialog. */
public final class RotationDialog extends DownloadButtons {
    private final DownloadProgressDialog dialog;

    public RotationDialog(DownloadProgressDialog dialog, int action) {
        super(dialog, action);
        this.dialog = dialog;
    }

    @Override
    protected void start() {
        // the download moves the bar once per case and size
        dialog.total = dialog.items.size() * dialog.entries.size();
        dialog.progressBar.setMax(dialog.total);
        new ResourceDownloadTask(dialog).execute();
    }
}
