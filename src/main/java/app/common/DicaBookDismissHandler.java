/*
 * A dismiss listener that holds the target page. It acts only when the dialog was confirmed, so
 * cancel, back or an outside tap leave the screen unchanged.
 */
package app.common;

import android.content.DialogInterface;

import app.delivery.ConfirmDialog;
import fenralix.app.dicabook.DicaBookHolder;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * The "empty photo places remain, go to that page?" question of the dica book edit screen: yes shows the page.
 */
public final class DicaBookDismissHandler implements DialogInterface.OnDismissListener {
    public final DialogDismissHandler handler;
    public final int pageIndex;
    public final int kind;

    public DicaBookDismissHandler(DialogDismissHandler handler, int pageIndex, int kind) {
        this.handler = handler;
        this.pageIndex = pageIndex;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog must be a ConfirmDialog or the cast fails. handler.target must be a
        // DicaBookHolder, whose activity then shows pageIndex.
        if (((ConfirmDialog) dialog).confirmed) {
            ((DicaBookHolder) handler.target).activity.showPage(pageIndex);
        }
    }
}
