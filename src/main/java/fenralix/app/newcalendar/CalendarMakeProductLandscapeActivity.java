/*
 * Changes only the back button's DispatchClickListener kind; drawing, pricing and the basket come
 * from CalendarMakeProductActivity.
 */
package fenralix.app.newcalendar;

/** Makes an ordered landscape calendar, as CalendarMakeProductActivity. */
public class CalendarMakeProductLandscapeActivity extends CalendarMakeProductActivity {
    @Override
    protected int backKind() {
        return 23;
    }
}
