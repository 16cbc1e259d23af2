/*
 * Shows a single full-size image; the handler built in the constructor is started when the dialog
 * is created and stopped when it is dismissed.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

/** A loading dialog whose image (dialog_image_full) runs the loading animation (refreshTask, ActivityMessageHandler of kind) while shown. */
public class LoadingImageDialog extends Dialog {
    public final ActivityMessageHandler refreshTask;

    public LoadingImageDialog(Context context, int kind) {
        super(context);
        refreshTask = new ActivityMessageHandler(this, kind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(getContext());
        image.setId(fenralix.app.R.id.dialog_image_full);
        setContentView(image);
        // Sent after setContentView, so the view with dialog_image_full is already in place when
        // the first message is handled.
        refreshTask.sendEmptyMessage(0);
    }

    @Override
    public void dismiss() {
        // Pending messages of what 0 are dropped, so the handler gets no more of them after the
        // dialog closes.
        refreshTask.removeMessages(0);
        super.dismiss();
    }
}
