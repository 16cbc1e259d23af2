package fenralix.app.calendar;

import android.os.AsyncTask;

import app.delivery.CartMoveDialog;
import fenralix.app.canvas.CanvasFrameEditActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * Works for the canvas frame screens (owner: the screen). Kind 1, the editor: puts the canvas in the cart, then asks
 * whether to go there (CartMoveDialog, DialogDismissHandler 24). Kind 4, the select screen: checks its next pending
 * photo.
 */
public final class CanvasFrameTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public CanvasFrameTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (kind == 1) {
            ((CanvasFrameEditActivity) owner).putInCart();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 1) {
            CartMoveDialog dialog = new CartMoveDialog((CanvasFrameEditActivity) owner);
            dialog.setOnDismissListener(new DialogDismissHandler(this, 24));
            dialog.show();
        } else if (kind == 4) {
            ((CanvasFrameSelectImageActivity) owner).checkNext(this);
        }
    }
}
