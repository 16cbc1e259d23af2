/*
 * Adds a numeric product code to the shared design record.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import fenralix.app.newcalendar.DesignItem;

/** A design of the S8 calendar list, with the product code (the "Product" extra) it belongs to. */
public final class CalendarDesign extends DesignItem {
    public int code;
}
