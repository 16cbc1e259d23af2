/*
 * Loads the big-print design list in the background and shows one cell per category, then the
 * chosen category's designs as rows with a 선택 button. items and designsByCategory are filled
 * together, so a cell's tag is also the index of its designs. The adapter's notifyDataSetChanged
 * copies the designs at selectedIndex into designs and rebuilds the rows by hand. Once loading
 * ends, the first cell is clicked, so category 0 shows without a tap. After sign-in, pendingIndex
 * replays a 선택 tap.
 */
package fenralix.app.bigprint;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.CallbackHolder;
import callback.ColorCallback;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignItem;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import java.util.ArrayList;
import util.AppUtils;

/**
 * Big prints: design choice (Product extra, 0 A1, 1 A2, 2 A3). The categories of the server's list are cells
 * (ViewClickDispatcher 20 shows the tapped one large and its designs); a design's 선택 goes on to its options
 * (ViewClickDispatcher 21, signed in).
 */
public class BigPrintDesignSelectActivity extends BaseActivity {
    /**
     * Read once per screen: a JSON object whose categories array gives each category's small and
     * large pictures and its designs (id, title).
     */
    public static final String LIST_URL = "https://app100.photo-print.example//download/bigprint_s2/list.json";
    public final app.imageloader.ImageLoader imageLoader = app.imageloader.ImageLoader.getInstance();
    public final app.imageloader.DisplayOptions loadOptions = new app.imageloader.DisplayOptions(new app.imageloader.DisplayOptionsBuilder());
    /** The category cells, one per item. */
    public android.widget.LinearLayout gridLayout;
    /**
     * Not attached to a list view: its notifyDataSetChanged adds the rows straight into item_rows.
     */
    public android.widget.BaseAdapter adapter;
    /** The print size (0 A1, 1 A2, 2 A3). */
    public int productOption;

    /**
     * Index into designsByCategory that notifyDataSetChanged reads; starts at 0 and must be below
     * the number of loaded categories when the rows are rebuilt.
     */
    public int selectedIndex;
    /**
     * The row position that onActivityResult puts on the view it replays after sign-in.
     */
    public int pendingIndex;
    /**
     * One DesignItem per category, at the same index as its designs list and its cell's tag.
     */
    public final ArrayList items = new ArrayList();
    /**
     * The selected category's designs, which getView reads; the adapter refills it on each
     * notifyDataSetChanged.
     */
    public final ArrayList designs = new ArrayList();
    /** The designs of each category, in the categories' order. */
    public final ArrayList designsByCategory = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Must be 0, 1 or 2, since it indexes the three-name array on the next line.
        productOption = getIntent().getIntExtra("Product", 0);
        ((TextView) findViewById(R.id.title_text)).setText("대형인화 " + new String[] {"A1", "A2", "A3"}[productOption] + " 디자인 선택");
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        gridLayout = findViewById(R.id.category_cells);
        // Captured by the adapter, which empties and refills it on each refresh.
        LinearLayout rows = findViewById(R.id.item_rows);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return designs.size();
            }

            @Override
            public Object getItem(int position) {
                return designs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(BigPrintDesignSelectActivity.this);
                TextView title = new TextView(BigPrintDesignSelectActivity.this);
                title.setText(((BookInfo) designs.get(position)).title);
                row.addView(title);
                Button select = new Button(BigPrintDesignSelectActivity.this);
                select.setText("선택");
                // Carries the row's position, as onActivityResult later tags its replayed view
                // with pendingIndex.
                select.setTag(position);
                select.setOnClickListener(new ViewClickDispatcher(new CallbackHolder(new ColorCallback(BigPrintDesignSelectActivity.this, 21)), 21));
                row.addView(select);
                return row;
            }

            /** The rows show the selected category's designs. */
            @Override
            public void notifyDataSetChanged() {
                // Copies rather than aliases the category's list: with selectedIndex 1 and three
                // categories, the rows become the second category's designs.
                designs.clear();
                designs.addAll((ArrayList) designsByCategory.get(selectedIndex));
                super.notifyDataSetChanged();
                // Every refresh drops all rows and builds new ones, with getView given no recycled
                // view.
                rows.removeAllViews();
                for (int i = 0; i < getCount(); i++) {
                    rows.addView(getView(i, null, rows));
                }
            }
        };
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread; items and designsByCategory are only read afterwards,
                // in onPostExecute.
                loadList();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // One 160x160 cell per category, tagged with its index for ViewClickDispatcher 20.
                for (int i = 0; i < items.size(); i++) {
                    ImageView cell = new ImageView(BigPrintDesignSelectActivity.this);
                    cell.setTag(i);
                    cell.setOnClickListener(new ViewClickDispatcher(BigPrintDesignSelectActivity.this, 20));
                    gridLayout.addView(cell, 160, 160);
                }
                // Clicking the first cell selects category 0 as a tap would; an empty or failed
                // load leaves no cells and no rows.
                if (gridLayout.getChildCount() > 0) {
                    gridLayout.getChildAt(0).performClick();
                }
            }
        }.execute();
    }

    /** The server's list: each category's small and large pictures (items) and its designs, each with its files. */
    void loadList() {
        try {
            // A single try covers the whole list, so an error keeps the categories already read
            // and drops the rest.
            JSONArray categories = new JSONObject(AppUtils.httpGet(LIST_URL)).getJSONArray("categories");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                DesignItem item = new DesignItem();
                item.smallUrl = category.getString("small");
                item.largeUrl = category.getString("large");
                ArrayList inCategory = new ArrayList();
                JSONArray list = category.getJSONArray("designs");
                for (int j = 0; j < list.length(); j++) {
                    BookInfo info = new BookInfo();
                    info.id = list.getJSONObject(j).getString("id");
                    info.title = list.getJSONObject(j).getString("title");
                    DesignResult files = new DesignResult();
                    // File names come from the design id: id d7 gives d7_bg.png, d7.xml and
                    // d7_icon.png.
                    files.backgroundFile = info.id + "_bg.png";
                    files.layoutFile = info.id + ".xml";
                    files.iconFile = info.id + "_icon.png";
                    info.designs.add(files);
                    inCategory.add(info);
                }
                // Both lists are added only after a category's designs have all been read, so they
                // always stay the same length.
                items.add(item);
                designsByCategory.add(inCategory);
            }
        } catch (Exception e) {
            // Failures are only printed; the screen shows whatever was read before the error.
            e.printStackTrace();
        }
    }

    /** Back from signing in (request 1): the design chosen before goes on. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as a cancelled sign-in, does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A bare view tagged with pendingIndex sends the earlier 선택 through the same
            // dispatcher 21 path as a real button.
            View chosen = new View(this);
            chosen.setTag(pendingIndex);
            new ViewClickDispatcher(new CallbackHolder(new ColorCallback(this, 21)), 21).onClick(chosen);
        }
    }
}
