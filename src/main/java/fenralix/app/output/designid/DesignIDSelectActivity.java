/*
 * Lists every downloaded design-ID layout, one row per layout in category order, keeping layouts,
 * sizes and names as parallel lists so a row position indexes all three. The cart button opens a
 * ToggleState options dialog seeded from borderFlag and dryFlag, with an OutputDismissListener on
 * its dismissal. Tapping a row builds an OutputProduct with code 22, gathers every layout of the
 * same size as designs and every background as styles, then looks up the product row off the main
 * thread and starts OutputDesignUpdateActivity with the product.
 */
package fenralix.app.output.designid;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.json.JSONObject;

import app.delivery.ToggleState;
import design.DesignCategory;
import design.DesignFile;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.output.OutputDesignUpdateActivity;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.output.OutputEditActivity;
import fenralix.app.output.OutputProduct;
import fenralix.app.tumbler.ProductDesigns;
import update.UpdateInfo;

/**
 * Design ID photos: the downloaded layouts by size (category), with the dry and border options; a layout goes on to
 * the photo pick and the editor (product code 22), where the downloaded backgrounds are its styles; its name and price
 * are the product table's for its size.
 */
public class DesignIDSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Both flags use 1 for on and are copied into the product, border into paperMode and dry into
     * colorMode.
     */
    public int dryFlag;
    public int borderFlag;
    public final ArrayList<DesignFile> layouts = new ArrayList<>();
    public final ArrayList<String> sizes = new ArrayList<>();
    public UpdateInfo backgrounds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.output_design_select);
        ArrayList<String> names = new ArrayList<>();
        // Row i of the list is layouts.get(i), so sizes and names must be added in this same loop.
        for (Object category : com.bumptech.glide.c_2.k(this).categories) {
            for (Object file : ((DesignCategory) category).files) {
                layouts.add((DesignFile) file);
                sizes.add(((DesignCategory) category).name);
                names.add(((DesignCategory) category).name + " " + ((DesignFile) file).layout);
            }
        }
        backgrounds = com.bumptech.glide.c_2.h(this);
        ListView list = (ListView) findViewById(R.id.design_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btnCart).setOnClickListener(v -> {
            // Border is passed first and dry second, the reverse of the field order above.
            ToggleState options = new ToggleState(this, borderFlag == 1, dryFlag == 1);
            options.setOnDismissListener(new OutputDismissListener(1, this, options));
            options.show();
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OutputProduct product = new OutputProduct();
        product.productCode = 22;
        product.bookInfo = new BookInfo();
        product.bookInfo.id = layouts.get(position).layout;
        product.bookInfo.size = sizes.get(position);
        product.paperMode = borderFlag;
        product.colorMode = dryFlag;
        // Example: layouts A and B in size S1 and C in S2; tapping B gives designs A and B, with
        // the tapped one included.
        for (int i = 0; i < layouts.size(); i++) {
            if (sizes.get(i).equals(product.bookInfo.size)) {
                DesignResult layout = new DesignResult();
                layout.designId = layouts.get(i).layout;
                product.designs.add(layout);
            }
        }
        // Every background of every category becomes a style, whatever the size.
        for (Object category : backgrounds.categories) {
            for (Object file : ((DesignCategory) category).files) {
                DesignResult background = new DesignResult();
                background.designId = ((DesignFile) file).background;
                product.styles.add(background);
            }
        }
        // the product table's name and price for its size, asked off the main thread
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... params) {
                return ProductDesigns.productRow(OutputEditActivity.code(product), product.bookInfo.size);
            }

            @Override
            protected void onPostExecute(JSONObject row) {
                // optString gives an empty name when the row has no product_name.
                product.bookInfo.title = row.optString("product_name");
                product.bookInfo.price = ProductDesigns.price(row);
                Intent intent = new Intent(DesignIDSelectActivity.this, OutputDesignUpdateActivity.class);
                // The product travels as a Serializable extra under Product.
                intent.putExtra("Product", product);
                startActivity(intent);
            }
        }.execute();
    }
}
