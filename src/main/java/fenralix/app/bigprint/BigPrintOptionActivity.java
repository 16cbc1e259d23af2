/*
 * Lets the user choose a material for the chosen big print design and then start the order.
 * onCreate reads the design and the size index from the intent, builds one tappable row per
 * material, and wires the order button. refresh copies the material and paper at selectedOption
 * into the fields and updates the summary text. MATERIALS, MATERIAL_NAMES and PAPERS are parallel
 * arrays that share one option number as their index.
 */
package fenralix.app.bigprint;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import product.BigPrintBuilder;

/**
 * Big print options of the chosen design ("designInfo", "categoryInfo", "productOption" 0 A1, 1
 * A2, 2 A3): the material rows (tags "option_<n>", ViewClickDispatcher 23); "주문" prepares the
 * print (AsyncLoadTask mode 22) and goes on to the photo screen.
 */
public class BigPrintOptionActivity extends BaseActivity {
    /** Material codes; 10 to 18 are canvas. */
    public static final int[] MATERIALS = {1, 2, 10};
    /**
     * Must keep the same order and length as MATERIALS and PAPERS, because the row loop and
     * refresh index all three arrays with the same number.
     */
    public static final String[] MATERIAL_NAMES = {"매트지", "유광지", "캔버스"};
    /** Each material's paper (유광지 glossy, GP; the others matte). */
    public static final BigPrintChoice[] PAPERS = {new BigPrintChoice("매트", "MT"), new BigPrintChoice("유광", "GP"),
            new BigPrintChoice("매트", "MT")};
    public BookInfo designInfo;
    /**
     * Indexes the A1, A2, A3 array in onCreate, so a value outside 0 to 2 throws there.
     */
    public int productOption;
    /**
     * Only the size name is set here; its code part is left empty.
     */
    public BigPrintChoice size;
    public BigPrintChoice paper = PAPERS[0];
    /**
     * Starts at 0, so the first material is shown and held before any row is tapped.
     */
    public int selectedOption;
    public int material = MATERIALS[0];
    public BigPrintBuilder builder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_option);
        designInfo = (BookInfo) getIntent().getSerializableExtra("designInfo");
        productOption = getIntent().getIntExtra("productOption", 0);
        size = new BigPrintChoice(new String[] {"A1", "A2", "A3"}[productOption], "");
        LinearLayout list = findViewById(R.id.option_list);
        for (int i = 0; i < MATERIALS.length; i++) {
            TextView row = new TextView(this);
            row.setText(MATERIAL_NAMES[i]);
            row.setPadding(30, 30, 30, 30);
            // The tag carries the row's index as text, for example option_2 for the third
            // material, so one dispatcher kind can tell the rows apart.
            row.setTag("option_" + i);
            row.setOnClickListener(new ViewClickDispatcher(this, 23));
            list.addView(row);
        }
        // The task runs only on a tap, after onCreate has set every field, and it gets the design
        // exactly as read from the intent.
        findViewById(R.id.order_button).setOnClickListener(v -> new AsyncLoadTask(this, designInfo, 22).execute());
        // Fills the summary before any tap, so the intent must carry designInfo, because refresh
        // reads its title.
        refresh();
    }

    /** Takes the selected option's material and paper and shows the choice. */
    public void refresh() {
        material = MATERIALS[selectedOption];
        paper = PAPERS[selectedOption];
        ((TextView) findViewById(R.id.option_text)).setText(designInfo.title + " " + size.name + " " + MATERIAL_NAMES[selectedOption]);
    }
}
