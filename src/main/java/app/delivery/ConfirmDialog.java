/*
 * The base two-button dialog. The constructor stores the texts, onCreate puts them into the
 * selection layout, and onClick records which button was pressed before closing. Callers read
 * confirmed or cancelled from a dismiss listener. Subclasses may change message or labels before
 * calling super.onCreate, since the texts are only read there.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import fenralix.app.R;

/**
 * Two-button question: the confirm button sets confirmed, the cancel button sets cancelled;
 * back or an outside tap leaves both false.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public String message;
    public String confirmText;
    public String cancelText;
    public boolean confirmed = false;
    public boolean cancelled = false;

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText) {
        super(context);
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.selection_dialog);
        ((TextView) findViewById(R.id.message_box)).setText(message);
        Button confirm = findViewById(R.id.confirm_button);
        Button cancel = findViewById(R.id.cancel_button);
        // The labels are read here, so they must be settled before onCreate runs. confirmText must
        // not be null, because isEmpty is called on it.
        confirm.setText(confirmText);
        cancel.setText(cancelText);
        // An empty label hides its button, leaving a one-button notice.
        if (confirmText.isEmpty()) confirm.setVisibility(View.GONE);
        confirm.setOnClickListener(this);
        // Only the confirm button can be hidden; cancel always stays, so the dialog can still be
        // closed with a button.
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any view other than the confirm button counts as cancel. The flag is set before dismiss
        // so that dismiss listeners see it.
        if (view.getId() == R.id.confirm_button) {
            confirmed = true;
        } else {
            cancelled = true;
        }
        dismiss();
    }
}
