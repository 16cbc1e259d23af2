/*
 * Shows a modal dialog with five text lines that only its own controls can close: back presses do
 * nothing and outside touches are ignored. onCreate fills the layout's text views from the
 * constructor strings. It then attaches a DialogButtonListener to each control, and the listener's
 * action code decides whether confirmed, cancelled or neither flag is set before dismissal.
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

public final class ConfirmationDialog extends Dialog {
    public final String extra;
    public final String detail;
    public final String body;
    public final String title;
    public final String subtitle;
    public final String positiveLabel;
    public final String negativeLabel;
    public boolean confirmed = false;
    public boolean cancelled = false;
    public int resultCode = 0;

    /**
     * Parameters map in order to title, body, subtitle, detail and extra, which is not the order
     * the fields are declared in. Both button labels are fixed, non-empty strings.
     */
    public ConfirmationDialog(Context paramContext, String paramstring1, String paramstring2, String paramstring3, String paramstring4, String paramstring5) {
        super(paramContext);
        this.title = paramstring1;
        this.body = paramstring2;
        this.subtitle = paramstring3;
        this.detail = paramstring4;
        this.extra = paramstring5;
        this.positiveLabel = "적용";
        this.negativeLabel = "취소";
    }

    /**
     * Left empty so the back key cannot close the dialog without a button choice.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.download_dialog2);

        this.setCanceledOnTouchOutside(false);
        ((TextView) this.findViewById(R.id.confirm_text)).setVisibility(View.INVISIBLE);
        ((TextView) this.findViewById(R.id.normal_title)).setText(this.title);
        ((TextView) this.findViewById(R.id.download_title)).setText(this.body);
        ((TextView) this.findViewById(R.id.file_location)).setText(this.subtitle);
        ((TextView) this.findViewById(R.id.explain1)).setText(this.detail);
        ((TextView) this.findViewById(R.id.explain2)).setText(this.extra);

        // With both labels fixed and non-empty, this first branch is the one taken. The else path
        // hides the confirm button and puts whichever label is non-empty, if any, on the cancel
        // button.
        if (this.positiveLabel != null && this.negativeLabel != null && !this.positiveLabel.equals("") && !this.negativeLabel.equals("")) {
            ((Button) this.findViewById(R.id.confirm_button)).setText(this.positiveLabel);
            ((Button) this.findViewById(R.id.cancel_button)).setText(this.negativeLabel);
        } else {
            this.findViewById(R.id.confirm_button).setVisibility(View.GONE);
            if (this.positiveLabel != null && !this.positiveLabel.equals(""))
                ((Button) this.findViewById(R.id.cancel_button)).setText(this.positiveLabel);
            if (this.negativeLabel != null && !this.negativeLabel.equals(""))
                ((Button) this.findViewById(R.id.cancel_button)).setText(this.negativeLabel);
        }
        // Codes 0, 1 and 2 make the listener set confirmed, set nothing, or set cancelled before
        // dismissing. The third listener sits on confirm_text, which was made invisible above.
        this.findViewById(R.id.confirm_button).setOnClickListener(new DialogButtonListener(this, 0));
        this.findViewById(R.id.cancel_button).setOnClickListener(new DialogButtonListener(this, 1));
        this.findViewById(R.id.confirm_text).setOnClickListener(new DialogButtonListener(this, 2));
    }
}
