package fenralix.app.aluminum;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;

/**
 * Aluminum frame options of a design ("designInfo", "categoryInfo" extras): the sizes of the
 * design's direction (rows tagged with the option value, ViewClickDispatcher 19) pick the design
 * variant whose first result has the design's size key and option key "w_"/"h_" + value.
 */
public class AluminumFrameOptionActivity extends BaseActivity {
    public BookInfo designInfo;
    public String designKey = "";
    public String orientation = "width";
    public String optionValue = "";
    public final ArrayList optionList = new ArrayList();
    public BookInfo selectedDesign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_option);
        designInfo = (BookInfo) getIntent().getSerializableExtra("designInfo");
        selectedDesign = designInfo;
        designKey = designInfo.key;
        optionList.addAll(designInfo.designs);
        LinearLayout list = findViewById(R.id.option_list);
        for (Object item : optionList) {
            String value = ((BookInfo) item).optionKey.substring(2);
            TextView row = new TextView(this);
            row.setText(value);
            row.setPadding(30, 30, 30, 30);
            row.setTag(value);
            row.setOnClickListener(new ViewClickDispatcher(this, 19));
            list.addView(row);
        }
        findViewById(R.id.order_button).setVisibility(android.view.View.GONE);
        updateView();
    }

    /** Shows the chosen variant. */
    public void updateView() {
        ((TextView) findViewById(R.id.option_text)).setText(selectedDesign.title + " " + optionValue);
    }
}
