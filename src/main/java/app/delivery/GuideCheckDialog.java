/*
 * Shows a guide message on a see-through window and reports, through a public field, whether the
 * box was ticked when close was pressed.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import fenralix.app.R;

/**
 * A guide notice with a "다시 보지 않기" box; on close doNotShowAgain holds the tick.
 */
public final class GuideCheckDialog extends Dialog {
    public final String message;
    /**
     * Stays false if the dialog goes away through back or an outside touch, because only the close
     * button reads the box.
     */
    public boolean doNotShowAgain = false;

    public GuideCheckDialog(Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_guide_check);
        ((TextView) findViewById(R.id.message_box)).setText(message);
        findViewById(R.id.close_button).setOnClickListener(view -> {
            // The box is read only at the moment of closing, so ticking it and then unticking it
            // counts as unticked.
            doNotShowAgain = ((CheckBox) findViewById(R.id.dialog_guide_checkbox)).isChecked();
            dismiss();
        });
    }
}
