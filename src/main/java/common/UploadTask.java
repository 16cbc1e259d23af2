/*
 * Downloads each source to the matching name on a background thread, then finishes the activity
 * with RESULT_OK only if every copy succeeded.
 */
package common;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.ArrayList;

import util.AppUtils;

/**
 * Copies the picked photos of a remote album to the device (sources[i] to names[i]), then hands the picks back to
 * the screen that asked (RESULT_OK) and closes the picker.
 */
public final class UploadTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public ArrayList<String> sources = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();

    public UploadTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean all = true;
        for (int i = 0; i < sources.size(); i++) {
            // The non-short-circuit &= still tries every file after a failure; names must be at
            // least as long as sources or get throws.
            all &= AppUtils.download(sources.get(i), names.get(i));
        }
        return all;
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        // On any failure the activity stays open with no result set.
        if (copied) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
