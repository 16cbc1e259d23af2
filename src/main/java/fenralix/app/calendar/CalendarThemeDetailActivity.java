/*
 * Holds one calendar theme, its list position, whether it changed and the task that loads it; it
 * adds no behaviour beyond BaseActivity.
 */
package fenralix.app.calendar;

import android.os.AsyncTask;

import app.book.CalendarTemplate;
import fenralix.app.BaseActivity;

/** One old calendar theme ("theme", "POS" extras): its download (loadTask), handed back with whether it changed. */
public class CalendarThemeDetailActivity extends BaseActivity {
    public CalendarTemplate theme;
    public int position;
    public boolean changed;
    public AsyncTask loadTask;
}
