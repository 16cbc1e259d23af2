/*
 * Holds just initHandler; everything this screen does is driven through that field by
 * ActivityMessageHandler type 23.
 */
package fenralix.app.photopack;

import fenralix.app.BaseActivity;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/** A photo-pack screen that waits for its window to have a size (ActivityMessageHandler 23). */
public class PhotoPackSelectActivity extends BaseActivity {
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 23);
}
