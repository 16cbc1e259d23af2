/*
 * Downloads a calendar theme's fourteen layout files (cover, twelve months and back page),
 * skipping any already on disk. When started from the curl editor, it shows a loading dialog that
 * cannot be cancelled and afterwards calls the editor's layOut, which builds the pages from those
 * files. From any other context it downloads without a dialog or callback.
 */
package fenralix.app.calendar;

import android.os.AsyncTask;

/**
 * Fetches a calendar theme's files (theme: its product code) into the calendar folder: the layouts its pages read
 * (cover, the twelve months, the back page), those not on the device yet. The curl editor (context) waits for them
 * behind a loading dialog and lays out its pages after.
 */
public final class CalendarThemeTask extends AsyncTask<Void, Void, Boolean> {
    public final app.book.CalendarTemplate theme;
    public final android.content.Context context;
    public app.delivery.LoadingDialog dialog;

    public CalendarThemeTask(android.content.Context context, app.book.CalendarTemplate theme) {
        this.context = context;
        this.theme = theme;
    }

    @Override
    protected void onPreExecute() {
        if (context instanceof CalendarCurlActivity) {
            dialog = new app.delivery.LoadingDialog(context);
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Index 0 is the cover, 1 to 12 the months and 13 the back page, the same order in which
        // layOut builds the pages.
        String[] names = new String[14];
        names[0] = "cover_0.xml";
        for (int month = 1; month <= 12; month++) {
            // Month 3 gives page_301A.xml, and month 11 gives page_1101A.xml.
            names[month] = "page_" + month + "01A.xml";
        }
        names[13] = "epliog_0.xml";
        boolean saved = true;
        // Stops early once the task is cancelled; files already fetched stay on disk.
        for (int i = 0; i < names.length && !isCancelled(); i++) {
            if (!new java.io.File(theme.getXmlDir() + names[i]).isFile()) {
                // The download comes before the && saved test, so one failure does not skip the
                // remaining files; saved only records whether every download succeeded.
                saved = util.AppUtils.download(theme.getDownloadUrl(context) + names[i], theme.getXmlDir() + names[i]) && saved;
            }
        }
        return saved;
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (context instanceof CalendarCurlActivity) {
            dialog.dismiss();
            ((CalendarCurlActivity) context).layOut();
        }
    }
}
