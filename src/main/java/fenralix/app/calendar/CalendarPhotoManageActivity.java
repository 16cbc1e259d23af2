/*
 * Holds a calendar book, whose pages list keeps the pages in order, and a separate list for the
 * reordered pages; both lists start empty.
 */
package fenralix.app.calendar;

import java.io.Serializable;
import java.util.ArrayList;

import fenralix.app.BaseActivity;

/** Reorders the pages of a calendar book (ixritra; "REORDER_IXRITRA" hands it back); reorderedPages is the new order. */
public class CalendarPhotoManageActivity extends BaseActivity {
    /** A calendar book: its pages in order. */
    public static final class CalendarBook implements Serializable {
        public ArrayList pages = new ArrayList();
    }

    public CalendarBook ixritra = new CalendarBook();
    public ArrayList reorderedPages = new ArrayList();
}
