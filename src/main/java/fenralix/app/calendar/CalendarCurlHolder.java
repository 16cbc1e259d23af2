/*
 * Wraps the curl editor so a dismiss handler can reach it through one typed field.
 */
package fenralix.app.calendar;

/** Hands the curl editor to a dialog's dismiss handler. */
public final class CalendarCurlHolder {
    public final CalendarCurlActivity activity;

    public CalendarCurlHolder(CalendarCurlActivity activity) {
        this.activity = activity;
    }
}
