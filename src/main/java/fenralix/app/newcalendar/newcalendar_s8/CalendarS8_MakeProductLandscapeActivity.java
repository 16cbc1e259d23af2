/*
 * Same as the portrait screen except for its back kind and the stop-question code it passes on
 * back.
 */
package fenralix.app.newcalendar.newcalendar_s8;

/** Makes an ordered landscape S8 calendar. */
public class CalendarS8_MakeProductLandscapeActivity extends CalendarS8_MakeProductActivity {
    @Override
    protected int backKind() {
        return 26;
    }

    @Override
    public void onBackPressed() {
        fenralix.app.newphotobook.IxriTraDesignUpdateActivity.askToStop(this, fenralix.app.newcalendar.CalendarDesignUpdateActivity.STOP_QUESTION, 15);
    }
}
