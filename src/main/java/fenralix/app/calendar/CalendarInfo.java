/*
 * Holds an old calendar's type, 11 by default, and a step counter starting at 0.
 */
package fenralix.app.calendar;

import java.io.Serializable;

/** An old calendar being made: its type (11 desk, else mini) and the step it has reached. */
public final class CalendarInfo implements Serializable {
    public int calendarType = 11;
    public int step;
}
