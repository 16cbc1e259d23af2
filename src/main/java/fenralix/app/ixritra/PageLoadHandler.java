/*
 * Sequences the loading of page images in IxriTraPageManageActivity as a chain of handler
 * messages, with mode choosing the behavior. Mode 0 polls until pageContainer has a width, then
 * sends 0 to loadHandler. The default mode answers 0 by showing the loading layout and sending 1.
 * It answers 1 by adding an ImageView and starting an ImageLoadTask for each entry of
 * IxriTraCurlActivity.bookPages, and answers 2 by showing the page list. Mode 1 passes each count
 * to the UI thread and sends 2 once it equals the page count.
 */
package fenralix.app.ixritra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import app.book.IxriTraPage;
import fenralix.app.R;
import loader.ImageLoadTask;
import task.MessageRunnable;

public final class PageLoadHandler implements Handler.Callback {
    public final int mode;
    public final IxriTraPageManageActivity activity;

    public PageLoadHandler(
            IxriTraPageManageActivity ixriTraPageManageActivity, int mode) {
        this.mode = mode;
        this.activity = ixriTraPageManageActivity;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        boolean handled;
        IxriTraPageManageActivity ixriTraPageManageActivity = this.activity;
        switch (this.mode) {
            case 0:
                // Wait until the page container has been laid out before loading.
                if (ixriTraPageManageActivity.pageContainer.getWidth() <= 0) {
                    ixriTraPageManageActivity.layoutHandler.sendEmptyMessageDelayed(0, 50L);
                } else {
                    ixriTraPageManageActivity.loadHandler.sendEmptyMessage(0);
                }
                return true;
            case 1:
                ixriTraPageManageActivity.runOnUiThread(
                        new MessageRunnable(this, message.what, 12));
                // what is compared with the page count: with five pages, message 5 triggers the
                // switch to the list.
                if (message.what == IxriTraCurlActivity.bookPages.size()) {
                    ixriTraPageManageActivity.loadHandler.sendEmptyMessage(2);
                }
                // Returning false lets the Handler's own handleMessage process this message too.
                return false;
            default:
                if (message.what == 0) {
                    ixriTraPageManageActivity
                            .findViewById(R.id.layout_page_list)
                            .setVisibility(View.GONE);
                    ixriTraPageManageActivity
                            .findViewById(R.id.layout_page_loading)
                            .setVisibility(View.VISIBLE);
                    ixriTraPageManageActivity.loadHandler.sendEmptyMessage(1);
                } else {
                    if (message.what == 1) {
                        // The progress handler is started before the views are added; each
                        // ImageLoadTask gets the page index along with its ImageView.
                        ixriTraPageManageActivity.progressHandler.sendEmptyMessage(0);
                        int i = 0;
                        while (i < IxriTraCurlActivity.bookPages.size()) {
                            ImageView imageView = new ImageView(ixriTraPageManageActivity);
                            ixriTraPageManageActivity.pageContainer.addView(imageView);
                            new ImageLoadTask(ixriTraPageManageActivity, imageView, i)
                                    .execute(
                                            (IxriTraPage)
                                                    IxriTraCurlActivity.bookPages.get(i));
                            // The loop ends only once the value returned here reaches
                            // bookPages.size().
                            i = androidx.concurrent.futures.a_2.d(
                                    i, ixriTraPageManageActivity.pageViews, i, 1);
                        }
                    } else {
                        if (message.what == 2) {
                            // Both layouts are checked first, so the two views switch together or
                            // not at all; any pending message 0 on progressTimer is then dropped.
                            if (ixriTraPageManageActivity.findViewById(R.id.layout_page_list)
                                            != null
                                    && ixriTraPageManageActivity.findViewById(R.id.layout_page_loading)
                                            != null) {
                                ixriTraPageManageActivity.findViewById(R.id.layout_page_list)
                                        .setVisibility(View.VISIBLE);
                                ixriTraPageManageActivity.findViewById(R.id.layout_page_loading)
                                        .setVisibility(View.GONE);
                                ixriTraPageManageActivity.progressTimer.removeMessages(0);
                            }
                        }
                        handled = true;
                        return handled;
                    }
                }
                handled = true;
                return handled;
        }
    }
}
