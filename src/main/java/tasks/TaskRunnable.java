/*
 * Runs one step chosen by kind, casting owner to the type that step needs, so owner and kind must
 * be paired correctly or the cast fails. Kinds 2 and 4 differ only in the view id passed to
 * showPercent. Kinds with no case do nothing.
 */
package tasks;

import app.download.ResourceDownloadTask;
import fenralix.app.R;

/**
 * Work run on its own thread for owner; kind picks it. 2 and 4: a download's progress text (Note9 case, phone case).
 * Posted to the main thread: 6 the download's percent in its dialog (ResourceDownloadTask.showPercent), 7 the splash
 * goes on to the home screen (LogoActivity), 8 the photobook's auto edit fills the next spread, 9 a design update's
 * progress (ConfigUpdateDialog).
 */
public final class TaskRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public TaskRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ResourceDownloadTask) owner).showPercent(R.id.download_size);
                break;
            case 4:
                ((ResourceDownloadTask) owner).showPercent(R.id.fileSize);
                break;
            case 6: {
                ResourceDownloadTask task = (ResourceDownloadTask) owner;
                // Rounds the percent, e.g. 42.6 gives "43%".
                String percent = Math.round(task.progressPercent) + "%";
                // A percentViewId of 0 means there is no view. That, or a view not found in
                // target, sends the percent to the title instead.
                android.widget.TextView view = task.percentViewId == 0 ? null
                        : (android.widget.TextView) task.target.findViewById(task.percentViewId);
                if (view != null) {
                    view.setText(percent);
                } else {
                    task.target.setTitle(percent);
                }
                break;
            }
            case 7:
                ((fenralix.app.LogoActivity) owner).goNext();
                break;
            case 8:
                ((fenralix.app.newphotobook.IxriTraEditActivity) owner).autoFill();
                break;
            case 9:
                ((download.ConfigUpdateDialog) owner).progressBar.setProgress(((download.ConfigUpdateDialog) owner).progress);
                break;
            default:
                break;
        }
    }
}
