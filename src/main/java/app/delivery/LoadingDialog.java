/*
 * One layout serves two uses. The plain constructor leaves notice null, and onCreate then shows
 * only the spinner with no close control. The push constructor picks one of two fixed messages
 * from its flag. onCreate then hides the spinner, shows the text, and shows the close button wired
 * to DispatchClickListener action 0.
 */
package app.delivery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

/**
 * Progress spinner shown while a task loads. Built with the push-notification choice it is a
 * notice of that choice instead, closed by its own button.
 */
public class LoadingDialog extends Dialog {
    public final String notice;

    public LoadingDialog(Context context) {
        super(context);
        // null is the marker onCreate tests to keep the spinner form, which has no close button of
        // its own.
        this.notice = null;
    }

    public LoadingDialog(Activity activity, boolean pushOn) {
        super(activity);
        this.notice = pushOn ? "알림 수신에 동의하셨습니다." : "알림 수신을 거부하셨습니다.";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_loading);
        if (notice != null) {
            // GONE rather than INVISIBLE, so the hidden spinner takes no room above the message.
            findViewById(R.id.loading_progress).setVisibility(View.GONE);
            TextView text = findViewById(R.id.message_box);
            text.setText(notice);
            text.setVisibility(View.VISIBLE);
            View close = findViewById(R.id.close_button);
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(new DispatchClickListener(this, 0));
        }
    }
}
