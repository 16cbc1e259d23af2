/*
 * Opens the old calendar's cover screen. onCreate stores the calendar type (11 when the intent has
 * none) in calendarInfo and finds the cover area. It then sends an empty message to layoutHandler,
 * an ActionListener of kind 29, so that work runs after onCreate returns rather than during it.
 */
package fenralix.app.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import app.handler.ActionListener;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/** The old calendar's cover ("cal_type" extra): the cover area is fixed to its measured height once laid out
 * (layoutHandler, ActionListener kind 29), then PhotoFrameTask 29 runs. */
public class CalendarCoverActivity extends BaseActivity {
    public final CalendarInfo calendarInfo = new CalendarInfo();
    public LinearLayout coverLayout;
    public final Handler handler = new Handler();
    public final Handler layoutHandler = new ActionListener(this, 29);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_cover);
        calendarInfo.calendarType = getIntent().getIntExtra("cal_type", 11);
        coverLayout = findViewById(R.id.cover_layout);
        layoutHandler.sendEmptyMessage(0);
    }
}
