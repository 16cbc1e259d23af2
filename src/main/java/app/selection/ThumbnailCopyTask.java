package app.selection;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import util.AppUtils;

/**
 * Copies a picked album photo from its address to its local path (unless it is there already), then
 * redraws the screen that picked it. mode tells the picking screen (2, 6, 8, 19, 20, 22, 23, 27-29:
 * select screens; 24, 25: zoom viewers).
 */
public final class ThumbnailCopyTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public final String sourceUrl;
    public final String localPath;
    public final int mode;

    public ThumbnailCopyTask(Activity activity, String sourceUrl, String localPath, int mode) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
        this.localPath = localPath;
        this.mode = mode;
    }

    /** The order-detail screen's reload after its question (mode 15): nothing to copy, the screen redraws. */
    public ThumbnailCopyTask(Activity activity, int mode) {
        this(activity, null, null, mode);
    }

    /** The question list's reload after its count choice. */
    public ThumbnailCopyTask(Activity activity) {
        this(activity, 0);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        if (localPath == null || new File(localPath).exists()) {
            return true;
        }
        return AppUtils.download(sourceUrl, localPath);
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        if (activity instanceof PhotoPrintHostActivity && ((PhotoPrintHostActivity) activity).galleryAdapter != null) {
            ((PhotoPrintHostActivity) activity).galleryAdapter.notifyDataSetChanged();
        }
        if (activity instanceof fenralix.app.OrderDetailActivity) {
            ((fenralix.app.OrderDetailActivity) activity).showOrder();
        }
    }
}
