package app.selection;

import android.app.Dialog;
import android.os.AsyncTask;

/** Background jobs for owner (a dialog, screen or bridge); kind picks the job. 11: the Note9 case download is over: its dialog closes. */
public final class LoadTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public LoadTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 11) {
            ((Dialog) owner).dismiss();
        }
    }
}
