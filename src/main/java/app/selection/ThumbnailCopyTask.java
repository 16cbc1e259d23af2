/*
 * An AsyncTask that branches on the activity's type. For QuestionListActivity or
 * OrderDetailActivity, it reads the orders in the background and passes them to showOrders or
 * showOrder. For every other screen, it downloads sourceUrl to localPath, unless there is no path
 * or the file already exists. At the end, a PhotoPrintHostActivity that has a gallery adapter gets
 * the adapter refreshed, whatever the download returned.
 */
package app.selection;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.File;

import org.json.JSONArray;

import fenralix.app.OrderDetailActivity;
import fenralix.app.QuestionListActivity;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import util.AppUtils;

/**
 * Copies a picked album photo from its address to its local path (unless it is there already), then
 * redraws the screen that picked it. mode tells the picking screen (2, 6, 8, 19, 20, 22, 23, 27-29:
 * select screens; 24, 25: zoom viewers). For the order list (its count choice) and an order's detail (mode 15) it
 * reads the member's orders from the server again and shows them.
 */
public final class ThumbnailCopyTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public final String sourceUrl;
    public final String localPath;
    public final int mode;
    /** The member's orders, read for the order list or an order's detail. */
    private JSONArray orders;

    public ThumbnailCopyTask(Activity activity, String sourceUrl, String localPath, int mode) {
        this.activity = activity;
        this.sourceUrl = sourceUrl;
        this.localPath = localPath;
        this.mode = mode;
    }

    /** The order-detail screen's load, and its reload after its question (mode 15): nothing to copy. */
    public ThumbnailCopyTask(Activity activity, int mode) {
        // With null addresses, the copy step returns true at once for screens that are not the
        // order screens.
        this(activity, null, null, mode);
    }

    /** The question list's load, and its reload after its count choice. */
    public ThumbnailCopyTask(Activity activity) {
        // This is mode 0, and it takes the order-reading branch because of the activity's type.
        this(activity, 0);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // The order-screen check comes first, so those two screens never copy a file.
        if (activity instanceof QuestionListActivity || activity instanceof OrderDetailActivity) {
            orders = QuestionListActivity.readOrders(activity);
            return true;
        }
        // A file that already exists gives true without any network use.
        if (localPath == null || new File(localPath).exists()) {
            return true;
        }
        // The download's own result is returned.
        return AppUtils.download(sourceUrl, localPath);
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        // The adapter may not be set yet, so it is checked before the refresh.
        if (activity instanceof PhotoPrintHostActivity && ((PhotoPrintHostActivity) activity).galleryAdapter != null) {
            ((PhotoPrintHostActivity) activity).galleryAdapter.notifyDataSetChanged();
        }
        if (activity instanceof OrderDetailActivity) {
            ((OrderDetailActivity) activity).showOrder(orders);
        } else if (activity instanceof QuestionListActivity) {
            ((QuestionListActivity) activity).showOrders(orders);
        }
    }
}
