/*
 * Subclass that fixes the click type at 13 and the step mode at 5, and routes a folder header's
 * tap to confirmFolder with code 16.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import fenralix.app.newcalendar.CalendarSelectImageActivity;

/** Photo screen of the S8 calendar ("Project" extra), as CalendarSelectImageActivity; its grid's taps go to ActivityHolder 13. */
public class CalendarS8_SelectImageActivity extends CalendarSelectImageActivity {
    /** The photos copied for this screen. */
    public static final java.util.Vector selectedImages = new java.util.Vector();

    @Override
    protected int clickType() {
        return 13;
    }

    @Override
    protected int stepMode() {
        return 5;
    }

    /** A folder header's tap asks once and adds its photos (fourcut DismissListener 16). */
    public static void selectItem(CalendarS8_SelectImageActivity activity, int position) {
        activity.confirmFolder(position, 16);
    }
}
