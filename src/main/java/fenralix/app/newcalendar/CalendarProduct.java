/*
 * Holds one InputTextActivity2 reference, set at construction, for the font confirmation's
 * listener to reach.
 */
package fenralix.app.newcalendar;

/** Hands the calendar text screen to the font download confirmation. */
public final class CalendarProduct {
    public final InputTextActivity2 data;

    public CalendarProduct(InputTextActivity2 data) {
        this.data = data;
    }
}
