/*
 * Handles the empty-places question closing: a confirmed ConfirmDialog sets the apparel edit
 * screen's page to pageIndex, reached through the handler's FourCutTask target. Any other
 * dismissal changes nothing.
 */
package fenralix.app.apparel;

import android.content.DialogInterface;

import app.delivery.ConfirmDialog;
import fenralix.app.fourcut.FourCutTask;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * The "empty photo places remain, go to that page?" question of the apparel edit screen: yes shows the page.
 */
public final class ApparelDismissHandler implements DialogInterface.OnDismissListener {
    /**
     * Its target must be a FourCutTask owned by an ApparelEditActivity, or the casts fail.
     */
    public final DialogDismissHandler handler;
    /**
     * The page shown when the answer is yes.
     */
    public final int pageIndex;
    public final int kind;

    public ApparelDismissHandler(DialogDismissHandler handler, int pageIndex, int kind) {
        this.handler = handler;
        this.pageIndex = pageIndex;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog must be a ConfirmDialog.
        if (((ConfirmDialog) dialog).confirmed) {
            ((ApparelEditActivity) ((FourCutTask) handler.target).owner).currentPage = pageIndex;
        }
    }
}
