/*
 * Runs a UI step chosen by mode, casting owner to the type that step expects; what carries the
 * step's number. Only mode 12 does anything: its owner must be a PageLoadHandler, and it writes
 * the page-loading text as what over the size of IxriTraCurlActivity.bookPages, e.g. "(3/20)".
 * Every other mode does nothing.
 */
package task;

import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.ixritra.IxriTraCurlActivity;
import fenralix.app.ixritra.PageLoadHandler;

/**
 * UI steps posted by background work with a number (what); mode picks the owner and the step.
 */
public final class MessageRunnable implements Runnable {
    public final Object owner;
    public final int what;
    public final int mode;

    public MessageRunnable(Object owner, int what, int mode) {
        this.owner = owner;
        this.what = what;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            // --- photobook ---
            case 12:
                // page manage: how many page pictures are made
                ((TextView) ((PageLoadHandler) owner).activity.findViewById(R.id.loadText))
                        .setText("페이지를 불러오는 중입니다 (" + what + "/" + IxriTraCurlActivity.bookPages.size() + ")");
                break;
            default:
                break;
        }
    }
}
