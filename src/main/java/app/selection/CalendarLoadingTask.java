/*
 * An AsyncTask that branches on the owner's runtime type in both steps. For a HomeWebInterface,
 * the background step decides whether a dialog is needed. On the main thread it then either opens
 * the metal-frame design screen and clears the shared bookmarks, or shows a dialog whose dismissal
 * a DialogDismissHandler of kind 9 or 7 follows up. For an IxriTraCoverActivity, it loads the
 * first photo's bitmap sized to the cover's height and sets it on the cover. Every other owner
 * gets nothing.
 */
package app.selection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.bigprint.BigPrintDialog;
import app.book.BookItem2;
import app.book.BookMarkList;
import fenralix.app.HomeWebInterface;
import fenralix.app.MainHomeActivity;
import fenralix.app.ixritra.IxriTraCoverActivity;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.metalframe.MetalFrameDesignSelectActivity;
import fenralix.app.metalframe.MetalFrameSelectDialog;
import result.Result;

/**
 * Loads what a screen shows before it can go on (owner, also read as activity: the home page bridge
 * for metal frames or big prints (productKey, the page's message), a gallery screen or a photobook
 * cover screen (refresh)); each owner's job is added here. Home, metal frames: MetalFrameSelectDialog when their
 * resources need a download, else the design choice. Home, big prints: the big-print notice, then its design choice.
 */
public final class CalendarLoadingTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final Object activity;
    public final String productKey;
    public final boolean refresh;

    public CalendarLoadingTask(Object owner) {
        // An empty productKey selects the metal-frame path.
        this(owner, "", false);
    }

    /**
     * A non-empty productKey selects the big-print path.
     */
    public CalendarLoadingTask(Object owner, String productKey) {
        this(owner, productKey, false);
    }

    public CalendarLoadingTask(Object owner, boolean refresh) {
        this(owner, "", refresh);
    }

    private CalendarLoadingTask(Object owner, String productKey, boolean refresh) {
        this.owner = owner;
        this.activity = owner;
        this.productKey = productKey;
        this.refresh = refresh;
    }

    @Override
    protected Object doInBackground(Void... params) {
        if (owner instanceof HomeWebInterface) {
            // The result is a Boolean, where true means show a dialog. A non-empty productKey
            // gives true straight away, because the or-test short-circuits and the download check
            // never runs.
            return !productKey.isEmpty() || Result.needsDownload(((HomeWebInterface) owner).homeActivity);
        }
        if (owner instanceof IxriTraCoverActivity) {
            IxriTraCoverActivity cover = (IxriTraCoverActivity) owner;
            // This reads the cover's height off the main thread, and that height is 0 before
            // layout. It needs at least one photo, the first being a BookItem2.
            return util.AppUtils.loadBitmap(cover.coverLayout.getHeight(), ((BookItem2) cover.ixriTra.photos.get(0)).path);
        }
        // For other owners this null is never unboxed, because onPostExecute returns before
        // reading it.
        return null;
    }

    @Override
    protected void onPostExecute(Object ask) {
        if (owner instanceof IxriTraCoverActivity) {
            ((ImageView) ((IxriTraCoverActivity) owner).coverLayout).setImageBitmap((Bitmap) ask);
            return;
        }
        if (!(owner instanceof HomeWebInterface)) {
            return;
        }
        MainHomeActivity home = ((HomeWebInterface) owner).homeActivity;
        // The value cannot be null here, because the HomeWebInterface branch always returns a
        // Boolean.
        if (!(Boolean) ask) {
            home.startActivity(new Intent(home, MetalFrameDesignSelectActivity.class));
            // The bookmarks are cleared only on the path that starts the design screen.
            BookMarkList.bookmarks.clear();
            return;
        }
        // This repeats the background test, so a non-empty key always arrives here with true.
        boolean bigPrint = !productKey.isEmpty();
        Dialog dialog = bigPrint ? new BigPrintDialog(home) : new MetalFrameSelectDialog(home);
        dialog.show();
        // The listener is attached after show and is given this task. Kind 9 follows the big-print
        // dialog and kind 7 the metal-frame dialog.
        dialog.setOnDismissListener(new DialogDismissHandler(this, bigPrint ? 9 : 7));
    }
}
