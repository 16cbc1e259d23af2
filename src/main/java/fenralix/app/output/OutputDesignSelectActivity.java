/*
 * Lists the designs of one output product under a title made from its category and size name.
 * onResume triggers loading only while designs is empty, by messaging initHandler (kind 11), which
 * fills designs and styles and shows them. A tapped design is wrapped by productOf, which also
 * copies every design and style, and is opened in the detail screen.
 */
package fenralix.app.output;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import util.ImageUtil;

/**
 * The designs of one output product (extra Product: 1-3 slogans, 11-13 posters, 21 postcard): loaded once the screen
 * has its size (ActivityMessageHandler kind 11 runs the shared task, kind 3); a design opens its detail screen.
 */
public class OutputDesignSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public int productCode;
    /**
     * A raw list of BookInfo entries; showDesigns and productOf cast each element.
     */
    public ArrayList designs = new ArrayList();
    public ArrayList<String> styles = new ArrayList<>();
    public ListView listView;
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 11);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        // Defaults to 1 when the Product extra is absent.
        productCode = getIntent().getIntExtra("Product", 1);
        ((TextView) findViewById(R.id.tvParentTitle)).setText(ImageUtil.getCategoryName(productCode) + " " + ImageUtil.getSizeString(productCode));
        listView = (ListView) findViewById(R.id.design_list);
        listView.setOnItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnCart).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A loaded list is not fetched again on later resumes, while an empty result is tried
        // again on the next resume.
        if (designs.isEmpty()) {
            initHandler.sendEmptyMessage(0);
        }
    }

    /** Shows the loaded designs by title. */
    public void showDesigns() {
        ArrayList<String> titles = new ArrayList<>();
        for (Object design : designs) {
            titles.add(((BookInfo) design).title);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, OutputDesignDetailViewActivity.class);
        // position indexes designs directly, which holds because the adapter's titles were built
        // in the same order.
        intent.putExtra("Product", OutputDesignUpdateActivity.productOf(this, (BookInfo) designs.get(position)));
        startActivity(intent);
    }
}
