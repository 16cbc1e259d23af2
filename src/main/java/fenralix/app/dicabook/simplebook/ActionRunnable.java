package fenralix.app.dicabook.simplebook;

/**
 * A piece of work posted to a thread or the UI thread on behalf of activity (a screen, task or listener); kind picks
 * the work.
 */
public final class ActionRunnable implements Runnable {
    public final Object activity;
    public final int kind;

    public ActionRunnable(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // the four-cut design download's progress (in its dialog's title; ResourceDownloadTask)
            case 5:
                ((app.download.ResourceDownloadTask) activity).showPercent(0);
                break;
            default:
                break;
        }
    }
}
