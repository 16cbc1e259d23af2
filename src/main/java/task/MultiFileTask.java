/*
 * Downloads each urls[i] to destPaths[i], in order, in the background. When all succeed, it
 * returns result to the caller as the SelFile extra with RESULT_OK and closes the screen. Both
 * lists must be filled with the same length before execute.
 */
package task;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;

import util.AppUtils;

/**
 * Downloads files (urls[i] to destPaths[i]) for a picker, then hands its picked photo back (SelFile).
 */
public final class MultiFileTask extends AsyncTask<Void, Void, Boolean> {
    public final Activity activity;
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<String> destPaths = new ArrayList<>();
    public java.io.Serializable result;

    public MultiFileTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        for (int i = 0; i < urls.size(); i++) {
            // The first failed download, or a cancel, stops the loop, so later files are not
            // fetched; files already saved stay where they are.
            if (isCancelled() || !AppUtils.download(urls.get(i), destPaths.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean done) {
        // On failure nothing is reported and the screen stays open.
        if (done) {
            Intent out = new Intent();
            out.putExtra("SelFile", result);
            activity.setResult(Activity.RESULT_OK, out);
            activity.finish();
            // A 0, 0 transition closes the screen without an animation.
            activity.overridePendingTransition(0, 0);
        }
    }
}
