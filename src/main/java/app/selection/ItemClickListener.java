/*
 * A click listener that always dismisses its dialog first. Only kind 7 goes on: it reads the
 * dialog as a PopupDialog whose data is a CartActivity and calls pay. Every other kind stops after
 * the dismiss.
 */
package app.selection;

import android.app.Dialog;
import android.view.View;

import app.delivery.PopupDialog;
import fenralix.app.CartActivity;

/**
 * The closing button of the notice dialogs: kind 7 the order summary's confirm, 12 the quick
 * delivery info's close, 18 and 19 the page-limit warning and error; each closes its dialog, and the order
 * summary's goes on to payment.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public ItemClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // The popup is already closed when payment starts. For kind 7, the dialog must be a
        // PopupDialog carrying a CartActivity, or the casts throw.
        if (kind == 7) {
            ((CartActivity) ((PopupDialog) dialog).data).pay();
        }
    }
}
