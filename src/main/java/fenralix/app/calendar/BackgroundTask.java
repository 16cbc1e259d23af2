package fenralix.app.calendar;

import android.os.AsyncTask;

/**
 * Works through a select screen's pending photos one at a time (activity: the screen; kind names
 * it: 6 the photobook, 12 the pro book, 17 and 25 the other book screens); each screen's owner
 * adds its kind's step.
 */
public final class BackgroundTask extends AsyncTask<Void, Void, Object> {
    public final Object activity;
    public final int kind;

    public BackgroundTask(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }
}
