/*
 * Lists the aluminum frame designs under category tabs. onCreate has FramePrints.loadDesigns fill
 * items and layouts in step. showDesigns then turns each item into a BookInfo holding one variant
 * per configured size, and adds a tab the first time a category name appears. refreshDesigns
 * redraws the design list for the category at selectedIndex. designs and items share an index, and
 * each tab's tag is its name's index in categories.
 */
package fenralix.app.aluminum;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import aluminum.AluminumConfigDownloader;
import aluminum.SizeInfo;
import app.book.Book;
import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.photoprint.FramePrints;
import selection.DesignSelectHolder;

import java.util.ArrayList;

/**
 * Aluminum frames: design choice. The designs of the aluminum config (its design files fetched by the update) under
 * their categories' tabs (ViewClickDispatcher 17 shows a category); a design (ViewClickDispatcher 18) goes to its
 * options, one variant per frame size of the config ("w_"/"h_" + size key by the layout's direction).
 */
public class AluminumFrameDesignSelectActivity extends BaseActivity {
    /** Shows the chosen category (selectedIndex): its name as the screen's title, and its designs. */
    public static void refreshDesigns(AluminumFrameDesignSelectActivity activity) {
        // With no categories loaded (empty list, index 0), the title and list stay as they are.
        if (activity.selectedIndex < activity.categories.size()) {
            activity.setTitle(String.valueOf(activity.categories.get(activity.selectedIndex)));
            LinearLayout list = activity.findViewById(R.id.design_list);
            // Old rows are removed first, so switching tabs does not stack one category's rows on
            // another's.
            list.removeAllViews();
            for (int i = 0; i < activity.items.size(); i++) {
                // Each row gets i, the design's index in items and designs, not its position in
                // the list. So with items 0 and 2 in category "A", the rows carry 0 and 2.
                if (activity.items.get(i).categoryName.equals(activity.categories.get(activity.selectedIndex))) {
                    FramePrints.designRow(list, activity.items.get(i), i, new ViewClickDispatcher(new DesignSelectHolder(activity), 18));
                }
            }
        }
    }

    /**
     * Index into categories of the tab shown; it starts at 0, so the first category appears first.
     */
    public int selectedIndex;
    /**
     * One BookInfo per item, at the same index as items.
     */
    public final ArrayList designs = new ArrayList();
    /**
     * Distinct category names in the order they first appear; a name's position here is its tab's
     * tag.
     */
    public final ArrayList categories = new ArrayList();
    /** The config's designs and their layouts, in the order of designs. */
    public final ArrayList<BookItem> items = new ArrayList<>();
    /**
     * layouts.get(i) is read together with items.get(i), so both lists must have the same length.
     */
    public final ArrayList<Book> layouts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_design_select);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // Loads the design files kept under "aluminum_s1/" into items and layouts.
        FramePrints.loadDesigns(this, 1, "aluminum_s1/", items, layouts);
    }

    /**
     * The designs loaded (FramePrints.loadDesigns 1): a tab for each category, the designs as the options screen takes
     * them, the first category shown.
     */
    public void showDesigns() {
        LinearLayout tabs = findViewById(R.id.category_tabs);
        // The configured frame sizes; each one becomes a variant of every design.
        ArrayList sizes = AluminumConfigDownloader.loadConfigs(this);
        for (int i = 0; i < items.size(); i++) {
            BookItem item = items.get(i);
            Book layout = layouts.get(i);
            BookInfo design = new BookInfo();
            // key and id are both the item id.
            design.key = design.id = item.id;
            design.title = item.name;
            for (Object size : sizes) {
                BookInfo variant = new BookInfo();
                variant.key = variant.id = item.id;
                variant.title = item.name;
                // A page at least as wide as it is high gets "w_", any other gets "h_". For size
                // key "A4", a 300x200 page gives "w_A4" and a 200x300 page gives "h_A4".
                variant.optionKey = (layout.pageWidth >= layout.pageHeight ? "w_" : "h_") + ((SizeInfo) size).key;
                DesignResult result = new DesignResult();
                // sizeKey holds the design's id here, not a frame size.
                result.sizeKey = item.id;
                result.xmlName = item.xml;
                variant.results.add(result);
                design.designs.add(variant);
            }
            designs.add(design);
            // Only the first item of each category adds a tab.
            if (!categories.contains(item.categoryName)) {
                TextView tab = new TextView(this);
                tab.setText(item.categoryName);
                tab.setPadding(24, 24, 24, 24);
                // The tag is taken before the name is added, so it equals the name's index in
                // categories.
                tab.setTag(categories.size());
                tab.setOnClickListener(new ViewClickDispatcher(this, 17));
                tabs.addView(tab);
                categories.add(item.categoryName);
            }
        }
        // Shows the category at selectedIndex, which is the first one unless a tab was tapped.
        refreshDesigns(this);
    }
}
