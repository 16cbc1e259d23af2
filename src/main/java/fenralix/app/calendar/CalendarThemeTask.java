package fenralix.app.calendar;

import android.os.AsyncTask;

/** Fetches a calendar theme's files (theme: its product code) into the calendar folder. */
public final class CalendarThemeTask extends AsyncTask<Void, Void, Boolean> {
    public final app.book.CalendarTemplate theme;
    public final android.content.Context context;

    public CalendarThemeTask(android.content.Context context, app.book.CalendarTemplate theme) {
        this.context = context;
        this.theme = theme;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return util.AppUtils.download(theme.getDownloadUrl(context) + "cover_0.xml", theme.getXmlDir() + "cover_0.xml");
    }
}
