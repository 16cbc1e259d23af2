/*
 * A fixed one-button alert. onCreate fills a shared message layout with a constant title and the
 * given text, hides that layout's cancel button, and relabels the OK button.
 */
package app.delivery;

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
 * One-button notice: shows message until 확인 is pressed (the int is the caller's button count, always 1).
 */
public final class MessageDialog extends Dialog {
    public final String message;

    public MessageDialog(Context context, String message, int buttonCount) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.message_title)).setText("알림");
        ((TextView) findViewById(R.id.message_text)).setText(message);
        // GONE rather than INVISIBLE, so the hidden cancel button leaves no gap beside OK.
        findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        TextView ok = findViewById(R.id.ok_btn);
        ok.setText("확인");
        // OK only dismisses, so the dialog hands nothing back to the caller.
        ok.setOnClickListener(view -> dismiss());
    }
}
