package app.selection;

import android.os.AsyncTask;

/**
 * Loads what a screen shows before it can go on (owner, also read as activity: the home page bridge
 * for metal frames or big prints (productKey, the page's message), a gallery screen or a photobook
 * cover screen (refresh)); each owner's job is added here.
 */
public final class CalendarLoadingTask extends AsyncTask<Void, Void, Object> {
    public final Object owner;
    public final Object activity;
    public final String productKey;
    public final boolean refresh;

    public CalendarLoadingTask(Object owner) {
        this(owner, "", false);
    }

    public CalendarLoadingTask(Object owner, String productKey) {
        this(owner, productKey, false);
    }

    public CalendarLoadingTask(Object owner, boolean refresh) {
        this(owner, "", refresh);
    }

    private CalendarLoadingTask(Object owner, String productKey, boolean refresh) {
        this.owner = owner;
        this.activity = owner;
        this.productKey = productKey;
        this.refresh = refresh;
    }

    @Override
    protected Object doInBackground(Void... params) {
        return null;
    }
}
