/*
 * Shows a title-less message dialog whose text comes from the public message field and whose two
 * buttons share ConfirmButtonListener with codes 0 and 1. message is read only in onCreate, so it
 * must be assigned before the dialog is first shown. messageHolder is not used here.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import callback.DialogTextHolder;
import fenralix.app.R;

public final class MessageDialog3 extends Dialog {
    public DialogTextHolder messageHolder;
    public String message;
    public Button confirmButton;
    public Button cancelButton;

    public MessageDialog3(Context paramContext) {
        super(paramContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.download_layout);

        // These button fields stay null until onCreate has run.
        this.cancelButton = (Button) this.findViewById(R.id.dialog_cancel_button);
        this.confirmButton = (Button) this.findViewById(R.id.confirm_button);
        ((TextView) this.findViewById(R.id.message_box)).setText(this.message);

        this.confirmButton.setOnClickListener(new ConfirmButtonListener(this, 0));
        this.cancelButton.setOnClickListener(new ConfirmButtonListener(this, 1));
    }
}
