/*
 * Only renames ProductAsyncTask: the activity and mode are passed to it unchanged, and all the
 * work is done there.
 */
package fenralix.app.photoprint.polaroid;

import android.app.Activity;

/**
 * The mini-banner editor's jobs under the name its screen uses: 12 redraws the preview, 11 puts the banner in the
 * cart (ProductAsyncTask's modes).
 */
public final class PhotoWorkTask extends ProductAsyncTask {
    public PhotoWorkTask(Activity activity, int mode) {
        super(activity, mode);
    }
}
