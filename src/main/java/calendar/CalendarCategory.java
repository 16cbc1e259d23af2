/*
 * A named, serializable group that UpdateInfo.read fills with CalendarOption entries in reply
 * order.
 */
package calendar;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of the calendar page picker's choices. */
public final class CalendarCategory implements Serializable {
    public String name;
    public final ArrayList options = new ArrayList();
}
