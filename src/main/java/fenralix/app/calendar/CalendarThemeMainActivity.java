/*
 * Holds a list of CalendarThemeTask downloads, which starts empty.
 */
package fenralix.app.calendar;

import java.util.ArrayList;

import fenralix.app.BaseActivity;

/** The old calendar's themes; tasks are the theme downloads running. */
public class CalendarThemeMainActivity extends BaseActivity {
    public final ArrayList<CalendarThemeTask> tasks = new ArrayList<>();
}
