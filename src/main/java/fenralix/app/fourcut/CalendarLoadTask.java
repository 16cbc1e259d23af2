/*
 * A background loader chosen by kind. For kind 12 it fetches the calendar picker's layout list on
 * a worker thread, parses it into an UpdateInfo and hands it to the dialog on the main thread. Any
 * other kind does nothing and returns null.
 */
package fenralix.app.fourcut;

import android.os.AsyncTask;

import calendar.UpdateInfo;
import fenralix.app.newcalendar.newcalendar_s8.CalendarPickerDialog;
import util.AppUtils;

/**
 * Loads what a dialog or screen (owner) shows, in the background; kind picks the job: 12 the
 * calendar page picker's choices (calendar_s9/layout/list.xml).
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
            case 12: {
                UpdateInfo info = new UpdateInfo();
                // This runs on the worker thread, and the fetched text is passed straight to read.
                info.read(AppUtils.httpGet("https://app100.photo-print.example/download/calendar_s9/layout/list.xml"));
                return info;
            }
            default:
                return null;
        }
    }

    @Override
    protected void onPreExecute() {
        // This runs on the main thread before the fetch starts, so the dialog's progress message
        // is sent first.
        if (kind == 12) {
            ((CalendarPickerDialog) owner).progressHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        switch (kind) {
            case 12: {
                CalendarPickerDialog dialog = (CalendarPickerDialog) owner;
                // categories is set before either handler message is sent, so handlers that read
                // it see the new list.
                dialog.categories = (UpdateInfo) result;
                dialog.resultHandler.sendEmptyMessage(0);
                dialog.mainHandler.sendEmptyMessage(0);
                break;
            }
            default:
                break;
        }
    }
}
