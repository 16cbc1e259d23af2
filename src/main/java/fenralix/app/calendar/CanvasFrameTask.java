/*
 * An AsyncTask with no background work that calls back a canvas frame screen on the main thread.
 * Only kind 4 acts, passing the task to the select screen's checkNext. For kind 1 the task only
 * carries its owner.
 */
package fenralix.app.calendar;

import android.os.AsyncTask;

import fenralix.app.canvas.CanvasFrameSelectImageActivity;

/**
 * Works for the canvas frame screens (owner: the screen). Kind 1, the editor: the holder of its CartMoveDialog
 * (DialogDismissHandler 24) once ProductAsyncTask 36 has put the canvas in the cart. Kind 4, the select screen: checks
 * its next pending photo.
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
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 4) {
            ((CanvasFrameSelectImageActivity) owner).checkNext(this);
        }
    }
}
