/*
 * An AsyncTask with no background work, used only to get back onto the main thread and step a
 * select screen through its pending photos. onPostExecute maps kinds 6, 12 and 17 to handler codes
 * 4, 8 and 11 and calls nextPending on the screen. Any other kind, 25 included, does nothing.
 */
package fenralix.app.calendar;

import android.os.AsyncTask;

import fenralix.app.photoprint.PhotoPrintHostActivity;

/**
 * Works through a select screen's pending photos one at a time (activity: the screen; kind names it: 6 the dica
 * book, 12 the pro book, 17 the simple book, 25 the gallery); a dica book screen's step notices a photo with dicabook
 * DismissHandler 4, 8 or 11.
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

    @Override
    protected void onPostExecute(Object result) {
        if (kind == 6 || kind == 12 || kind == 17) {
            ((PhotoPrintHostActivity) activity).nextPending(this, kind == 6 ? 4 : kind == 12 ? 8 : 11);
        }
    }
}
