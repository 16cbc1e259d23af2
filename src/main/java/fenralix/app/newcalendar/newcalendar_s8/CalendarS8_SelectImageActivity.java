package fenralix.app.newcalendar.newcalendar_s8;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/** Photo screen of the S8 calendar ("Project" extra), as CalendarSelectImageActivity. */
public class CalendarS8_SelectImageActivity extends PhotoPrintHostActivity {
    /** The photos copied for this screen. */
    public static final java.util.Vector selectedImages = new java.util.Vector();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 13));
    }
}
