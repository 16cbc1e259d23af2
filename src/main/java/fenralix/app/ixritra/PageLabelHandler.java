/*
 * Handles messages for the page editor. Kind 0 only marks the activity ready. Any other kind first
 * posts a MessageRunnable of kind 3 to the UI thread unless the activity is finishing. It then
 * sets the left and right page labels for the page at currentPageIndex and makes the pager rebuild
 * its pages.
 */
package fenralix.app.ixritra;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.book.IxriTraPage;

import fenralix.app.R;
import fenralix.app.output.MessageRunnable;

public final class PageLabelHandler extends Handler {
    public final int kind;
    public final IxriTraCurlActivity activity;

    public PageLabelHandler(IxriTraCurlActivity curlActivity, int kind){
        this.kind=kind;
        this.activity = curlActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind){
            case 0:
              activity.ready = true;
              return;
            default:
                if (!activity.isFinishing()) {
                    MessageRunnable activityRunnable = new MessageRunnable(activity, 3);

                    activity.runOnUiThread(activityRunnable);
                }

                TextView textView = (TextView)activity.findViewById(R.id.left_page_text);
                TextView textView2 = (TextView)activity.findViewById(R.id.right_page_text);
                // If either label view is missing, no label is shown and the pager is not notified
                // either.
                if (textView != null && textView2 != null) {
                    // 0 is View.VISIBLE. Both labels are shown first, and the cases below hide one
                    // with 4, View.INVISIBLE, which keeps its space.
                    textView.setVisibility(0);
                    textView2.setVisibility(0);
                    // currentPage selects the labels; values outside 0 to 3 leave both labels
                    // visible with their previous text.
                    switch(((IxriTraPage)activity.bookPages.get(activity.currentPageIndex)).currentPage) {
                        case 0:
                            // Numbered pages come in pairs from index 1: at currentPageIndex 3 the
                            // left label reads 4 and the right reads 5.
                            textView.setText((activity.currentPageIndex - 1) * 2 + "페이지");
                            textView2.setText((activity.currentPageIndex - 1) * 2 + 1 + "페이지");
                            break;
                        case 1:
                            textView2.setText("커버-앞");
                            textView.setText("커버-뒤");
                            break;
                        case 2:
                            textView.setVisibility(4);
                            textView2.setText("프롤로그");
                            break;
                        case 3:
                            textView2.setVisibility(4);
                            textView.setText("에필로그");
                    }

                    // updating is false only while notifyDataSetChanged runs. Pages removed by
                    // this refresh just have their selection cleared in destroyItem, while
                    // removals at other times release the page.
                    activity.pagerAdapter.updating = false;
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.pagerAdapter.updating = true;

                }
        }
    }
}
