/*
 * Shows a frameless, title-less dialog with a fixed message asking whether to move to the cart
 * after saving. Its confirm and cancel buttons are wired to CartDialogListener with action codes 0
 * and 1. The moved flag starts false, and nothing in this class changes it.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

public final class CartMoveDialog extends Dialog {
    public final String message;
    public boolean moved = false;

    public CartMoveDialog(Context paramContext) {
        super(paramContext);
        this.message = "저장되었습니다.\n장바구니로 이동할까요?";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to run before setContentView, because Android throws if a window feature is
        // requested after content has been added.
        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.selection_dialog);
        ((TextView) this.findViewById(R.id.message_box)).setText(this.message);
        this.findViewById(R.id.confirm_button).setOnClickListener(new CartDialogListener(this, 0));
        this.findViewById(R.id.cancel_button).setOnClickListener(new CartDialogListener(this, 1));
    }
}
