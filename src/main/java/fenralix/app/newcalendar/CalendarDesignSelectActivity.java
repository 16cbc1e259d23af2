/*
 * Hosts a design strip and a page flipper: a background DesignSelectHost fills designs, and the
 * flipper's adapter shows labelled pages of the design at selectedIndex. The make button hands
 * that design and the product number to the next screen, and does nothing while the list is empty.
 */
package fenralix.app.newcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.imageloader.DisplayOptions;
import app.imageloader.DisplayOptionsBuilder;
import app.imageloader.ImageLoader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.kidsgom.DesignSelectHost;

/**
 * Calendar design list of one product ("Product" extra, 21..34): the server's designs in a row
 * (DesignListRefresher), the chosen one's pages below; "만들기" goes on to CalendarDesignUpdateActivity.
 */
public class CalendarDesignSelectActivity extends BaseActivity {
    public int calendarType;
    /**
     * A raw list that is cast to DesignItem wherever it is read, so it must hold only DesignItem
     * objects.
     */
    public final ArrayList designs = new ArrayList();
    /**
     * Must stay inside designs whenever the list is not empty, since both the adapter and
     * makeCalendar index with it.
     */
    public int selectedIndex;
    public final ImageLoader imageLoader = ImageLoader.getInstance();
    public DisplayOptions imageOptions = new DisplayOptions(new DisplayOptionsBuilder());
    public LinearLayout designList;
    public AdapterViewFlipper pageView;
    public final PageListAdapter adapter = new PageListAdapter();

    /** The chosen design's pages: its cover, months and back page. */
    public final class PageListAdapter extends BaseAdapter {
        public int getCount() {
            // Fourteen pages: the cover at 0, months 1 to 12, and the back at 13; the count is
            // zero while the list is empty, so getView never indexes an empty list.
            return designs.isEmpty() ? 0 : 14;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = new TextView(CalendarDesignSelectActivity.this);
            // Position 5 reads the design name, a space, then 5 followed by the month string.
            String page = position == 0 ? getString(R.string.calendar_cover) : position == 13 ? getString(R.string.calendar_back) : position + getString(R.string.calendar_month);
            view.setText(((DesignItem) designs.get(selectedIndex)).name + " " + page);
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_design_select);
        calendarType = getIntent().getIntExtra("Product", 21);
        designList = findViewById(R.id.designList);
        pageView = findViewById(R.id.pageView);
        pageView.setAdapter(adapter);
        findViewById(R.id.make_button).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                makeCalendar();
            }
        });
        new DesignSelectHost(this, 18).execute();
    }

    /** Goes on with the chosen design to the screen that fetches its files. */
    public void makeCalendar() {
        // Taps before any design has loaded are ignored.
        if (designs.isEmpty()) {
            return;
        }
        Intent intent = new Intent(this, CalendarDesignUpdateActivity.class);
        intent.putExtra("Product", calendarType);
        intent.putExtra("Design", (DesignItem) designs.get(selectedIndex));
        startActivity(intent);
        // Zero for both animations makes the switch immediate.
        overridePendingTransition(0, 0);
    }
}
