package fenralix.app.fourcut;

import android.os.AsyncTask;

/**
 * Loads what a dialog or screen (owner) shows, in the background; kind picks the job.
 */
public final class CalendarLoadTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public CalendarLoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        switch (kind) {
            default:
                return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (kind) {
            default:
                break;
        }
    }
}
