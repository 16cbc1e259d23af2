/*
 * Adds no behaviour: the constructor passes the activity and mode unchanged to ProductAsyncTask,
 * which does the fetch and opens the pick.
 */
package fenralix.app.photoprint.id;

import android.app.Activity;

import fenralix.app.photoprint.polaroid.ProductAsyncTask;

/**
 * A tumbler design's template fetched, then the photo pick (mode 18), under the name the tumbler screens use.
 */
public final class ActivityAsyncTask extends ProductAsyncTask {
    public ActivityAsyncTask(Activity activity, int mode) {
        super(activity, mode);
    }
}
