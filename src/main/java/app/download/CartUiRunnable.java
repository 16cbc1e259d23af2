/*
 * Adds to DownloadButtons the step that begins a bumper-case download. start sets the dialog's
 * shared maxProgress and the bar's maximum, then runs CaseDownloadTask in mode 0 against that same
 * dialog.
 */
package app.download;

import download.DownloadButtons;

/** The phone-case update dialog's buttons: 0 downloads the case files (CaseDownloadTask), 1 closes the dialog. */
public final class CartUiRunnable extends DownloadButtons {
    private final CaseUpdateDialog dialog;

    public CartUiRunnable(CaseUpdateDialog dialog, int action) {
        super(dialog, action);
        this.dialog = dialog;
    }

    @Override
    protected void start() {
        // CaseDownloadTask mode 0 moves the bar once per bumper case and size
        dialog.maxProgress = dialog.bumperCases.size() * dialog.bumperBackgrounds.size();
        dialog.progressBar.setMax(dialog.maxProgress);
        new CaseDownloadTask(dialog, 0).execute(new Void[0]);
    }
}
