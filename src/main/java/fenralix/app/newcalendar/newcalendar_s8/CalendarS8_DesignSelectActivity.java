/*
 * Reads the product code and starts DesignSelectHost loader 17; when designs arrive through
 * showDesigns, it builds one row per design that opens the option screen with the product and the
 * row's index.
 */
package fenralix.app.newcalendar.newcalendar_s8;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.kidsgom.DesignSelectHost;

/**
 * S8 calendar designs of one product ("Product" extra): the server's list; a design opens the
 * option screen with its index ("DesignIndex").
 */
public class CalendarS8_DesignSelectActivity extends BaseActivity {
    public int calendarType;
    public final ArrayList designs = new ArrayList();
    public LinearLayout designList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_s8_design_select);
        // Defaults to product 21 when the extra is missing.
        calendarType = getIntent().getIntExtra("Product", 21);
        designList = findViewById(R.id.designList);
        new DesignSelectHost(this, 17).execute();
    }

    /** Lists the loaded designs, one row each. */
    public void showDesigns(ArrayList list) {
        // The list is replaced rather than merged, and old rows are removed, so a second call
        // redraws from scratch.
        designs.clear();
        designs.addAll(list);
        designList.removeAllViews();
        for (int i = 0; i < designs.size(); i++) {
            CalendarDesign design = (CalendarDesign) designs.get(i);
            TextView row = new TextView(this);
            // Label: the name, then in brackets the count followed by the calendar_pages string.
            row.setText(design.name + " (" + design.count + getString(R.string.calendar_pages) + ")");
            row.setPadding(30, 30, 30, 30);
            // A final copy of i for the click lambda; the option screen gets this index, not the
            // design, so its own list must come back in the same order.
            final int index = i;
            row.setOnClickListener(v -> {
                Intent intent = new Intent(this, CalendarS8_OptionSelectActivity.class);
                intent.putExtra("Product", calendarType);
                intent.putExtra("DesignIndex", index);
                startActivity(intent);
                // Switches screens with no transition animation.
                overridePendingTransition(0, 0);
            });
            designList.addView(row);
        }
    }
}
