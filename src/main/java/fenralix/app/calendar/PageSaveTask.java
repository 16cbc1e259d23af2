/*
 * Writes the curl editor's pages to pages.dat in the calendar folder by Java serialization, off
 * the main thread. It then marks the editor modified and redraws the current page.
 */
package fenralix.app.calendar;

import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import util.AppConstants;

/** Saves the curl editor's pages (kind 0) into calendarDir + "pages.dat", then shows the page again. */
public final class PageSaveTask extends AsyncTask<Void, Void, Boolean> {
    public final CalendarCurlActivity activity;
    public final int kind;

    public PageSaveTask(CalendarCurlActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // Creates the calendar folder if it is missing, before the file is opened.
        new java.io.File(AppConstants.calendarDir).mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(AppConstants.calendarDir + "pages.dat"))) {
            // Writes a copy of the static list; every page must be Serializable, or the write
            // throws an IOException and false is returned.
            out.writeObject(new ArrayList(CalendarCurlActivity.pages));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // The editor is marked modified and redrawn whatever the save result was.
        activity.modified = true;
        activity.reload();
    }
}
