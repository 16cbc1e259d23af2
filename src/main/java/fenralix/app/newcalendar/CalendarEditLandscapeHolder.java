/*
 * Carries one CalendarEditLandscapeActivity reference, fixed at construction, to the listener that
 * applies its confirmed layout.
 */
package fenralix.app.newcalendar;

/** Hands the landscape calendar editor to a dialog's dismiss listener. */
public final class CalendarEditLandscapeHolder {
    public final CalendarEditLandscapeActivity activity;

    public CalendarEditLandscapeHolder(CalendarEditLandscapeActivity activity) {
        this.activity = activity;
    }
}
