package fenralix.app.newphotoframe;

import android.os.AsyncTask;

import app.book.AluminumState;

/**
 * The app's shared background task: mode picks the job and the type that activity is cast to. The photo-print
 * screens name it PhotoTask, ProductTask, PhotoLoadTask and PhotoSettingTask too; their callers point here.
 */
public class AsyncLoader extends AsyncTask<Void, Void, Object> {
    /** The screen (or dialog) the job works for. */
    public final Object activity;
    public final int mode;
    /** A saved photo-print order to take up again (mode 31). */
    public AluminumState state;

    public AsyncLoader(Object activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public AsyncLoader(Object activity, AluminumState state) {
        this(activity, 31);
        this.state = state;
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (mode) {
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (mode) {
            default:
                break;
        }
    }
}
