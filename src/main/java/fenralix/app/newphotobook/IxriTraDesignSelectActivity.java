/*
 * Lists the photobook designs offered for one product and opens the design screen for the tapped
 * one. onCreate reads the product and sends a message to ActivityMessageHandler 6, which leads to
 * loadDesigns and then showDesigns. The adapter rows follow the designs list in the same order, so
 * onItemClick can find the tapped design by its position.
 */
package fenralix.app.newphotobook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import util.AppUtils;

/**
 * Photobooks: the designs of a product (Product, Product_Name extras), listed from the server (DesignSelectHost 26); a
 * design goes on to its files (IxriTraDesignUpdateActivity).
 */
public class IxriTraDesignSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String LIST_URL = "https://app100.photo-print.example//download/ixritra_s8/list.json";
    public Handler initHandler;
    public int product;
    public String productName = "";
    public final ArrayList designs = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        // Product 3 is used when the intent has no Product extra.
        product = getIntent().getIntExtra("Product", 3);
        // Without this extra, productName keeps its initial value and is still passed on to the
        // next screen.
        if (getIntent().hasExtra("Product_Name")) {
            productName = getIntent().getStringExtra("Product_Name");
        }
        ((TextView) findViewById(R.id.tvParentTitle)).setText("포토북 " + util.ImageUtil.productSize(product) + " 디자인 선택");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnCart).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.design_list)).setOnItemClickListener(this);
        // once the screen has its width, the designs load (ActivityMessageHandler 6: DesignSelectHost 26)
        initHandler = new ActivityMessageHandler(this, 6);
        initHandler.sendEmptyMessage(0);
    }

    /**
     * The server's designs for the product: each a BookInfo whose pages are its spreads (DesignResult, layoutFile), the
     * cover first, and whose designs are the layouts an inner spread may take instead.
     */
    public static ArrayList loadDesigns(Context context, int product) {
        ArrayList designs = new ArrayList();
        try {
            // One GET of the design list; its designs array holds every design together with the
            // product codes it is offered for.
            JSONArray list = new JSONObject(AppUtils.httpGet(LIST_URL)).getJSONArray("designs");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONArray products = item.getJSONArray("products");
                boolean offered = false;
                for (int p = 0; p < products.length(); p++) {
                    // A design counts when any entry equals the product code; for example,
                    // products [3,5] matches product 5.
                    offered |= products.getInt(p) == product;
                }
                if (!offered) {
                    continue;
                }
                BookInfo info = new BookInfo();
                info.id = item.getString("id");
                info.title = item.getString("title");
                info.productCode = String.valueOf(product);
                // The bound is inclusive, so spreads 3 gives four pages: the cover file, then the
                // same layout file three times.
                for (int page = 0; page <= item.getInt("spreads"); page++) {
                    info.pages.add(spread(info.id, item.getString(page == 0 ? "cover" : "layout")));
                }
                JSONArray layouts = item.getJSONArray("layouts");
                // Alternative layouts go into designs, not pages, so that inner spreads can switch
                // to them later.
                for (int i2 = 0; i2 < layouts.length(); i2++) {
                    info.designs.add(spread(info.id, layouts.getString(i2)));
                }
                designs.add(info);
            }
        } catch (Exception e) {
            // Any failure, whether a network error or a missing key, ends parsing, and the designs
            // gathered before it are still returned.
            e.printStackTrace();
        }
        return designs;
    }

    private static DesignResult spread(String designId, String layoutFile) {
        DesignResult spread = new DesignResult();
        spread.designId = designId;
        spread.layoutFile = layoutFile;
        return spread;
    }

    /** Lists the loaded designs by their titles. */
    public void showDesigns(ArrayList list) {
        // The list is replaced rather than appended to, so loading again does not duplicate rows.
        designs.clear();
        designs.addAll(list);
        ArrayList<String> titles = new ArrayList<>();
        for (Object design : designs) {
            titles.add(((BookInfo) design).title);
        }
        ((ListView) findViewById(R.id.design_list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, IxriTraDesignUpdateActivity.class);
        intent.putExtra("Product", product);
        intent.putExtra("Product_Name", productName);
        // The chosen BookInfo travels whole as an extra, and the next screen reads it back with
        // getSerializableExtra.
        intent.putExtra("Design", (BookInfo) designs.get(position));
        startActivity(intent);
        // Turns off the transition animation between the two screens.
        overridePendingTransition(0, 0);
    }
}
