package fenralix.app.fourcut;

import android.os.AsyncTask;

/**
 * The four-cut (and other one-shot) background jobs for owner (the home page's interface, a download dialog or a
 * screen); kind picks the job.
 */
public final class FourCutTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public FourCutTask(Object owner, int kind) {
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
