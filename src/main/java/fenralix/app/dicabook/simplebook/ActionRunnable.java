/*
 * Runs one of a few actions chosen by kind, each casting activity to the type that kind expects.
 * An object of another type ends in a ClassCastException. Kinds other than 5 and 6 do nothing.
 */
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
            // 계속하기 on the long sticker update screen's stop question (fourcut DismissListener 3): the picker again
            case 6: {
                // Unwraps two levels: the DismissListener's target must itself be an
                // ActionRunnable whose activity is the long sticker update screen.
                fenralix.app.longsticker.LongStickerDesignUpdateActivity screen = (fenralix.app.longsticker.LongStickerDesignUpdateActivity)
                        ((ActionRunnable) ((fenralix.app.fourcut.DismissListener) activity).target).activity;
                // pickAgain is given the screen, its own loadTask and the long sticker photo pick
                // class.
                fenralix.app.photocard.CardTemplates.pickAgain(screen, screen.loadTask, fenralix.app.longsticker.LongStickerSelectImageActivity.class);
                break;
            }
            default:
                break;
        }
    }
}
