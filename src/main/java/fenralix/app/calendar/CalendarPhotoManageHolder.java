/*
 * Wraps the page reorder screen so a dismiss handler can reach it through one typed field.
 */
package fenralix.app.calendar;

/** Hands the page reorder screen to a dialog's dismiss handler. */
public final class CalendarPhotoManageHolder {
    public final CalendarPhotoManageActivity activity;

    public CalendarPhotoManageHolder(CalendarPhotoManageActivity activity) {
        this.activity = activity;
    }
}
