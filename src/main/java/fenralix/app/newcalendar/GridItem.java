/*
 * Holds only one month grid's file name, which CalendarTheme builds from its code and the month
 * number.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;

/** The month grid image of a calendar design for one month (calendar_s9/grid/ on the server). */
public final class GridItem implements Serializable {
    public String fileName = "";

    public GridItem(String fileName) {
        this.fileName = fileName;
    }
}
