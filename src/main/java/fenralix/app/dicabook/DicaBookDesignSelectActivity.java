/*
 * Lists a product's dica book designs and passes the chosen one on. onCreate reads Product
 * (default 1) and an optional OptionCode, wires the list, then loads the product's listing in the
 * background. The third list returned holds BookInfo designs, whose titles fill a simple text
 * list. A tap stamps the product on the design and opens the settings screen, along with the name
 * of the matching update screen.
 */
package fenralix.app.dicabook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.tumbler.ProductDesigns;

/**
 * Dica book designs of a product (extra Product; the pro and simple books pass OptionCode too), listed from the
 * product's folder on the server; a design goes on to its options (DicaBookSettingActivity).
 */
public class DicaBookDesignSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public int product;
    public String optionCode = "";
    public ArrayList designs = new ArrayList();

    /** The folder the designs are listed in. */
    public String listUrl() {
        // The product number is the folder's last path part: Product 22 gives a folder ending in
        // "/22/".
        return "https://cdn.photoprint.example//download/dicabook/" + product + "/";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        product = getIntent().getIntExtra("Product", 1);
        if (getIntent().hasExtra("OptionCode")) {
            optionCode = getIntent().getStringExtra("OptionCode");
        }
        ((TextView) findViewById(R.id.tvParentTitle)).setText("디자인 선택");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // This screen only chooses a design, so the cart button is hidden.
        findViewById(R.id.btnCart).setVisibility(View.GONE);
        ((ListView) findViewById(R.id.design_list)).setOnItemClickListener(this);
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... params) {
                // The listing is fetched off the main thread; the list stays empty until it
                // arrives.
                return ProductDesigns.loadList(DicaBookDesignSelectActivity.this, listUrl());
            }

            @Override
            protected void onPostExecute(Object[] lists) {
                // Only the third list is used; titles are added in the designs' order, so a list
                // position indexes designs directly.
                designs = (ArrayList) lists[2];
                ArrayList<String> titles = new ArrayList<>();
                for (Object design : designs) {
                    titles.add(((BookInfo) design).title);
                }
                ((ListView) findViewById(R.id.design_list)).setAdapter(
                        new ArrayAdapter<>(DicaBookDesignSelectActivity.this, android.R.layout.simple_list_item_1, titles));
            }
        }.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BookInfo design = (BookInfo) designs.get(position);
        // Stamps the product number as text, which the update screen later parses back to an int.
        design.productCode = String.valueOf(product);
        Intent intent = new Intent(this, DicaBookSettingActivity.class);
        intent.putExtra("designInfo", design);
        // Derives the update screen's class name from this class's runtime name. Here it gives
        // DicaBookDesignUpdateActivity; a subclass with the same simple name in another package
        // gets that package's update screen.
        intent.putExtra("update", getClass().getName().replace("DicaBookDesignSelectActivity", "DicaBookDesignUpdateActivity"));
        startActivity(intent);
    }
}
