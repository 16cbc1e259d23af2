/*
 * A serializable name and value pair that UpdateInfo.read takes from an option element's
 * attributes.
 */
package calendar;

import java.io.Serializable;

/** One choice of the calendar page picker: its shown name and its value (the page's layout). */
public final class CalendarOption implements Serializable {
    public String name;
    public String value;
}
