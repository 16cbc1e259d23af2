package tasks;

import app.download.ResourceDownloadTask;
import fenralix.app.R;

/**
 * Work run on its own thread for owner; kind picks it. 2 and 4: a download's progress text (Note9 case, phone case).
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
            default:
                break;
        }
    }
}
