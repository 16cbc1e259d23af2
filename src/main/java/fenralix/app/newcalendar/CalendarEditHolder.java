/*
 * Carries one CalendarEditActivity reference, fixed at construction, to the listener code that
 * applies a confirmed layout.
 */
package fenralix.app.newcalendar;

/** Hands the portrait calendar editor to a dialog's dismiss listener. */
public final class CalendarEditHolder {
    public final CalendarEditActivity activity;

    public CalendarEditHolder(CalendarEditActivity activity) {
        this.activity = activity;
    }
}
