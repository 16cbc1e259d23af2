package bigprint;

import app.download.ResourceDownloadTask;

/** Work run on its own thread for owner; kind picks it. 2: the big-print design download's progress (in its dialog's title). */
public final class ActivityHolder implements Runnable {
    public final Object owner;
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((ResourceDownloadTask) owner).showPercent(0);
        }
    }
}
