/*
 * Starts the old calendar. The desk button opens the curl editor as type 11 with one default
 * theme, and the mini button as type 12 with another. The detail button opens DetailViewActivity
 * on a fixed web page, with a title taken from resources.
 */
package fenralix.app.calendar;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * The old calendar's start ("new_make", "cal_type" extras): a desk or mini calendar opens the curl
 * editor with its default theme; "상세 보기" opens the calendar's web pages (DetailViewActivity).
 */
public class CalendarSelectLargeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select_large);
        // The type number is what the editor tests: 11 means desk and any other value means mini.
        findViewById(R.id.desk_button).setOnClickListener(v -> open(11, "sd_app_animal"));
        findViewById(R.id.mini_button).setOnClickListener(v -> open(12, "mn_app_simple"));
        findViewById(R.id.detail_button).setOnClickListener(v -> {
            Intent intent = new Intent(this, DetailViewActivity.class);
            intent.putExtra("URL", "https://app.photocal.example//service/main/calendar.asp");
            intent.putExtra("TITLE", getString(R.string.calendar_detail));
            startActivity(intent);
        });
    }

    private void open(int type, String theme) {
        Intent intent = new Intent(this, CalendarCurlActivity.class);
        intent.putExtra("cal_type", type);
        intent.putExtra("theme", theme);
        startActivity(intent);
        // Passing 0 for both animations switches screens with no transition.
        overridePendingTransition(0, 0);
    }
}
