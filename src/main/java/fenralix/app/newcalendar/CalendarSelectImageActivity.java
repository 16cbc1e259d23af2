package fenralix.app.newcalendar;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo screen of the calendar ("Project" extra): fills the project's photoRows, one row per page
 * and one place per photo slot, then opens CalendarEditActivity (or CalendarEditLandscapeActivity
 * for a landscape product) with the project.
 */
public class CalendarSelectImageActivity extends PhotoPrintHostActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 12));
    }
}
