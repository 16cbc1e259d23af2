/*
 * An AsyncTask whose background step only reads DownloadState.frameUpdateRequired, and does so
 * only for kind 10. On the main thread, kinds 10 and 21 continue from the owner's home activity.
 * If an update is required, PhotoFrameDialog is shown, and a DialogDismissHandler of kind 10
 * follows its dismissal. Otherwise the sticker design screen or the photo-frame main screen is
 * started and the shared bookmarks are cleared. Every other kind returns straight away.
 */
package app.selection;

import android.content.Intent;
import android.os.AsyncTask;

import app.book.BookMarkList;
import fenralix.app.HomeWebInterface;
import fenralix.app.MainHomeActivity;
import fenralix.app.download.DownloadState;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.photoframe.PhotoFrameDialog;
import fenralix.app.photoframe.PhotoFrameMainActivity;
import fenralix.app.sticker.StickerDesignSelectActivity;

/**
 * A product's first step once its screen is ready, for owner; kind picks it: 10 the home page's photo and mat
 * frames (frameType: the page's message; an update needed shows PhotoFrameDialog first), 21 the 9x8 sticker
 * (Product 6), 29 the old calendar's cover once its area has its height (ActionListener 29). Each kind's owner adds
 * its step.
 */
public final class PhotoFrameTask extends AsyncTask<Void, Void, Boolean> {
    public final int kind;
    public final Object owner;
    public final Object frameType;

    public PhotoFrameTask(Object owner, String frameType) {
        // This constructor always means kind 10, with frameType carrying the page's message.
        this(10, owner, frameType);
    }

    public PhotoFrameTask(int kind, Object owner, boolean unused) {
        this(kind, owner, null);
    }

    /**
     * This constructor takes owner first, while the one above takes kind first.
     */
    public PhotoFrameTask(Object owner, int kind) {
        this(kind, owner, null);
    }

    private PhotoFrameTask(int kind, Object owner, Object frameType) {
        this.kind = kind;
        this.owner = owner;
        this.frameType = frameType;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // This is always false for kind 21, so the sticker path never shows the update dialog.
        return kind == 10 && DownloadState.frameUpdateRequired;
    }

    @Override
    protected void onPostExecute(Boolean updateRequired) {
        // For kinds 10 and 21, owner must be a HomeWebInterface, or the cast below throws.
        if (kind != 10 && kind != 21) {
            return;
        }
        MainHomeActivity home = ((HomeWebInterface) owner).homeActivity;
        // The value unboxes without fear of null, because doInBackground always returns a Boolean.
        if (updateRequired) {
            PhotoFrameDialog dialog = new PhotoFrameDialog(home);
            dialog.show();
            // The dismiss handler is given this task. Only kind 10 can reach this point, so its
            // kind matches.
            dialog.setOnDismissListener(new DialogDismissHandler(this, 10));
            return;
        }
        Intent intent;
        if (kind == 21) {
            intent = new Intent(home, StickerDesignSelectActivity.class);
            intent.putExtra("Product", 6);
        } else {
            intent = new Intent(home, PhotoFrameMainActivity.class);
            // frameType is a String only when it came through the kind-10 constructor.
            intent.putExtra("FRAME_TYPE", (String) frameType);
        }
        home.startActivity(intent);
        // The bookmarks are cleared only when a screen starts, not when the update dialog is
        // shown.
        BookMarkList.bookmarks.clear();
    }
}
