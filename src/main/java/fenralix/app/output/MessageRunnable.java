/*
 * A runnable whose run() casts target according to kind. Kinds 2, 9 and 19 refresh a download
 * task's percent text, kind 3 hides the page editor's loading cover, and any other kind does
 * nothing.
 */
package fenralix.app.output;

import android.view.View;

import fenralix.app.R;
import fenralix.app.ixritra.IxriTraCurlActivity;

/**
 * A piece of work posted to a thread or the UI thread on behalf of target; kind picks the work.
 */
public final class MessageRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public MessageRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            // a download's progress text: design ID, ID photo, wallet (ResourceDownloadTask)
            case 2:
                ((app.download.ResourceDownloadTask) target).showPercent(fenralix.app.R.id.update_size);
                break;
            case 9:
            case 19:
                ((app.download.ResourceDownloadTask) target).showPercent(fenralix.app.R.id.progress_dialog2_size);
                break;
            // --- photobook ---
            case 3:
                // the page editor's pages are shown: its loading cover goes
                ((IxriTraCurlActivity) target).findViewById(R.id.layout_loading).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
