package app.selection;

import android.os.AsyncTask;

/**
 * Loads what a screen shows before it can go on (owner: the home page bridge for metal frames or
 * big prints (message), or a photobook cover screen (refresh)); each owner's job is added here.
 */
public final class CalendarLoadingTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final String message;
    public final boolean refresh;

    public CalendarLoadingTask(Object owner) {
        this(owner, "", false);
    }

    public CalendarLoadingTask(Object owner, String message) {
        this(owner, message, false);
    }

    public CalendarLoadingTask(Object owner, boolean refresh) {
        this(owner, "", refresh);
    }

    private CalendarLoadingTask(Object owner, String message, boolean refresh) {
        this.owner = owner;
        this.message = message;
        this.refresh = refresh;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }
}
