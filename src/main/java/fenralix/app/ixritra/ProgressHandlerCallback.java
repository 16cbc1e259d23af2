/*
 * Drives an IxriTraFragment's loading sequence through its handlers, chosen by type. Type 0 polls
 * every 50 ms through sizeHandler until pageView has a nonzero width, then sends message 0 to
 * handler. Type 1 is that handler's callback: message 0 hides the web view and close button and
 * sends 1, message 1 refreshes the fragment, and message 2 shows the web view again, hides the
 * preferences layout and drops any pending progress message 0. Every other type updates the
 * loading text with the step number in msg.what and sends message 2 on the last step.
 */
package fenralix.app.ixritra;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.TextFormatter;

public final class ProgressHandlerCallback implements Handler.Callback {
    public final int type;

    public final IxriTraFragment dialog;

    public ProgressHandlerCallback(IxriTraFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (type) {
        case 0:
            // The width stays 0 until layout has run, so the check posts itself again instead of
            // loading against an unmeasured view.
            if (dialog.pageView.getWidth() <= 0) {
            	dialog.sizeHandler.sendEmptyMessageDelayed(0, 50);
                return true;
            }
            dialog.handler.sendEmptyMessage(0);
            // Returning true marks the message as handled by this callback.
            return true;
        case 1:
            if ((msg.what == 0)) {
                dialog.findViewById(R.id.webView).setVisibility(View.GONE);
                dialog.findViewById(R.id.btnClose).setVisibility(View.GONE);
                dialog.handler.sendEmptyMessage(1);
            } else if ((msg.what == 1)) {
                IxriTraFragment.refresh(dialog);
            } else if ((msg.what == 2)) {
                dialog.findViewById(R.id.webView).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
                dialog.findViewById(R.id.layPref).setVisibility(View.GONE);
                dialog.progressHandler.removeMessages(0);
            }
            return true;
        default:
            // For an inner page (currentPage 0) the load is a fixed 11 steps; otherwise it has one
            // step per theme in pageList. Both format branches use 11.
            int val = 0;
            if (dialog.currentPage.currentPage == 0) {
                if ((dialog.currentPage.format != 3)
                        && (dialog.currentPage.format != 2)
                        && (dialog.currentPage.format != 5)
                        && (dialog.currentPage.format != 8)
                        && (dialog.currentPage.format != 6)) {
                    val = 11;
                    TextFormatter.setNumberText(new StringBuilder("포토북 디자인을 불러오는 중입니다 ("),
                            msg.what, "/11)", (TextView) dialog.findViewById(R.id.loadText));
                } else {
                    val = 11;
                    TextFormatter.setNumberText(new StringBuilder("포토북 디자인을 불러오는 중입니다 ("),
                            msg.what, "/11)", (TextView) dialog.findViewById(R.id.loadText));
                }
            } else {
                ((TextView) dialog.findViewById(R.id.loadText)).setText(
                        "포토북 디자인을 불러오는 중입니다 (" + msg.what + "/" + dialog.pageList.size() + ")");
            }
            // Sends message 2 once the last step arrives, e.g. message 11 for an inner page.
            if ((msg.what == val) && (dialog.currentPage.currentPage == 0)) {
                dialog.handler.sendEmptyMessage(2);
            } else if ((msg.what == dialog.pageList.size()) && (dialog.currentPage.currentPage != 0)) {
                dialog.handler.sendEmptyMessage(2);
            }
        }
        // Only the progress branch reaches this, and returning false lets the Handler's own
        // handleMessage run as well.
        return false;
    }
}
