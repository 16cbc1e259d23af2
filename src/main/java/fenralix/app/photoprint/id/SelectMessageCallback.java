/*
 * Drives the selection screen's start-up as two polling Handler callbacks. Code 0 reposts to
 * loadCheckHandler every 50 ms until the host's loadedCount equals totalCount, then wakes
 * layoutHandler. Any other code repeats every 50 ms until photoContainer has a width, then builds
 * the layout and list, stops the progress messages and shows the content.
 */
package fenralix.app.photoprint.id;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import fenralix.app.photoprint.PhotoPrintHostActivity;

public final class SelectMessageCallback implements Handler.Callback {

    /** 액티비티 */
    public final SelectMainActivity activity;

    /** 액션 */
    public final int action;

    /** 생성자 */
    public SelectMessageCallback(SelectMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 메시지 핸들링
     * @param msg 메시지
     * @return 이벤트 처리 여부
     */
    @Override
    public final boolean handleMessage(Message msg) {

        switch (this.action) {
            case 0:

                if (PhotoPrintHostActivity.loadedCount != PhotoPrintHostActivity.totalCount) {
                    activity.loadCheckHandler.sendEmptyMessageDelayed(0, 50L);
                }
                else {
                    activity.layoutHandler.sendEmptyMessage(0);
                }

                return true;
            default:

                // Width stays 0 until the container has been laid out, and initLayout needs a real
                // width.
                if (activity.photoContainer.getWidth() <= 0) {
                    activity.layoutHandler.sendEmptyMessageDelayed(0, 50L);
                }
                else {

                    activity.initLayout();
                    activity.initList();

                    // Pending progress messages are dropped before the indicator is hidden so none
                    // shows it again.
                    activity.progressHandler.removeMessages(0);
                    activity.progressView.setVisibility(View.GONE);

                    activity.showContent();
                }

                return true;
        }
    }
}
