package fenralix.app.kidsgom;

import android.os.AsyncTask;

/**
 * Loads the designs of a design select screen (owner) in the background and shows them when done; kind picks the
 * screen.
 */
public final class DesignSelectHost extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final int kind;

    public DesignSelectHost(Object owner, int kind) {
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
