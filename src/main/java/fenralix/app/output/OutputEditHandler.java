/*
 * Runs on its Looper's thread and, depending on kind, either marks the editor's loading as
 * finished or rebuilds the page label and navigation buttons for the current page before redrawing
 * the page view. Both paths touch only the OutputEditActivity passed in, and the message contents
 * are never read.
 */
package fenralix.app.output;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import fenralix.app.R;

public final class OutputEditHandler extends Handler {
    /**
     * 0 flags loading as finished; every other value refreshes the page header.
     */
    public final int kind;
    public final OutputEditActivity activity;

    public OutputEditHandler(OutputEditActivity outputEditActivity, int i) {
        this.kind = i;
        this.activity = outputEditActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        OutputEditActivity outputEditActivity;
        switch (this.kind) {
            case 0:
                this.activity.loadFinished = true;
                return;
            default:
                TextView textView = (TextView) this.activity.findViewById(R.id.txt_page_title);
                TextView textView2 = (TextView) this.activity.findViewById(R.id.txt_page_label);
                // If either label view is missing from the layout, the message does nothing.
                if (!(textView == null || textView2 == null)) {
                    textView.setVisibility(View.GONE);
                    textView2.setVisibility(View.VISIBLE);
                    // Single-sided products number each page as a front. Double-sided products
                    // pair pages into sheets, so with currentPage 3 the label reads as sheet 2,
                    // back side (3 / 2 + 1 = 2, and 3 is odd).
                    if (this.activity.product.singleSided) {
                        textView2.setText((this.activity.currentPage + 1) + "장 앞면");
                    } else if (this.activity.currentPage % 2 == 0) {
                        textView2.setText(((this.activity.currentPage / 2) + 1) + "장 앞면");
                    } else {
                        textView2.setText(((this.activity.currentPage / 2) + 1) + "장 뒷면");
                    }
                    this.activity.findViewById(R.id.btn_next).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.btn_prev).setVisibility(View.VISIBLE);
                    // Because of the else-if, a one-page document hides only the previous button.
                    if (this.activity.currentPage == 0) {
                        this.activity.findViewById(R.id.btn_prev).setVisibility(View.GONE);
                    } else if (this.activity.currentPage == OutputEditActivity.pages.size() - 1) {
                        this.activity.findViewById(R.id.btn_next).setVisibility(View.GONE);
                    }
                    // Design ID products hide the page label and the next-page button
                    if (this.activity.product.productCode == 22) {
                        // INVISIBLE rather than GONE keeps the space of these views in the layout.
                        textView2.setVisibility(View.INVISIBLE);
                        this.activity.findViewById(R.id.btn_next).setVisibility(View.INVISIBLE);
                    }
                    // ready is cleared for the duration of refresh and set again right after it.
                    this.activity.pageView.ready = false;
                    this.activity.pageView.refresh();
                    outputEditActivity = this.activity;
                    outputEditActivity.pageView.ready = true;
                    return;
                }
                return;
        }
    }
}
