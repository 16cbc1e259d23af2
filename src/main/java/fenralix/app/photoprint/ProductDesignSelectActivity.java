/*
 * Base for design-choice screens. Each subclass fixes its list and option codes, picker type and
 * settings class through the constructor, and supplies designs, layout paths and prices through
 * the abstract methods. onCreate loads the designs and their prices in a background task, and
 * showDesigns fills the gallery. The gallery, the arrows and the name list all set currentIndex
 * through showDesign. Next runs AsyncLoader mode 14. A successful pick (request 10) opens
 * settingsIntent for the current design and closes this screen, and a successful sign-in (request
 * 1) runs next again.
 */
package fenralix.app.photoprint;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.book.BookItem;
import app.book.PageLayoutParser;
import app.delivery.ToggleState;
import app.imageloader.ImageLoader;
import app.book.PriceInfo;
import fenralix.app.BaseActivity;
import fenralix.app.LoginActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.ixritra.DialogItemClickListener;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.newphotoframe.AsyncLoader;
import util.ImageUtil;

/**
 * The design chooser that the ID, polaroid, square and partition prints share (the wallet one is its own class):
 * a gallery of the product's designs and their price, a list dialog of the design names, the finish options, and
 * next, which signs in, picks a photo for each frame of the design (AsyncLoader 14, request 10) and then opens the
 * product's settings screen.
 */
public abstract class ProductDesignSelectActivity extends BaseActivity
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public final ArrayList<BookItem> itemList = new ArrayList<>();
    public String[] items;
    /** The designs' prices as shown. */
    public List<String> prices;
    public AdapterView adapterView;
    public int currentIndex;
    /** The frames of the current design, read by next. */
    public PageLayoutParser productSpec;
    /** Glossy (1) or matte finish, and colour correction on (1) or off (OutputDismissListener sets them). */
    public int dryFlag = 1;
    public int borderFlag = 1;
    /** The product's DialogItemClickListener and OutputDismissListener codes, picker type and settings screen. */
    private final int listCode;
    private final int optionCode;
    private final int productType;
    private final Class<?> settings;

    /**
     * These four values are fixed per product and read on list taps, on option dismiss, for the
     * picker type and when opening settings.
     */
    protected ProductDesignSelectActivity(int listCode, int optionCode, int productType, Class<?> settings) {
        this.listCode = listCode;
        this.optionCode = optionCode;
        this.productType = productType;
        this.settings = settings;
    }

    /** The product's downloaded designs (off the main thread). */
    protected abstract List<BookItem> loadProducts();

    /** The local copy of a design's layout file. */
    public abstract String layoutPath(BookItem item);

    /** The design's price as shown (off the main thread); null when the product has no price, which closes the screen. */
    protected abstract String priceText(BookItem item);

    /** What a tap in the design-name list does. */
    protected DialogInterface.OnClickListener designListener() {
        return new DialogItemClickListener(listCode, this);
    }

    /** Shows the finish options dialog. */
    protected void showOptions() {
        Dialog dialog = new ToggleState(this, borderFlag > 0, dryFlag > 0);
        dialog.setOnDismissListener(new OutputDismissListener(optionCode, this, dialog));
        dialog.show();
    }

    /** The settings screen for the design, with the chosen options. */
    public Intent settingsIntent(BookItem item) {
        // key_param2 carries the index, key_param3 the design itself (read back with
        // getSerializableExtra in showDesigns), and key_param4 and key_param5 the dry and border
        // flags.
        return new Intent(this, settings).putExtra("key_param2", currentIndex).putExtra("key_param3", item)
                .putExtra("key_param4", dryFlag).putExtra("key_param5", borderFlag);
    }

    /** The photo picker's TYPE_PRODUCT for this product. */
    public int productType() {
        return productType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_select);
        ((TextView) findViewById(R.id.product_title)).setText(getTitle());
        for (int id : new int[]{R.id.product_back, R.id.product_design, R.id.product_prev, R.id.product_next_design,
                R.id.product_option, R.id.product_next}) {
            findViewById(id).setOnClickListener(this);
        }
        // The designs and their prices come from the downloaded list and the server, off the main thread.
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                // Designs and prices are appended in the same order, so prices.get(i) belongs to
                // itemList.get(i). showDesign relies on this.
                List<String> prices = new ArrayList<>();
                for (BookItem item : loadProducts()) {
                    itemList.add(item);
                    prices.add(priceText(item));
                }
                return prices;
            }

            @Override
            protected void onPostExecute(List<String> prices) {
                showDesigns(prices);
            }
        }.execute();
    }

    /** Fills the gallery and shows the design chosen before (key_param1 true, key_param3) or the first. */
    public void showDesigns(List<String> priceTexts) {
        prices = priceTexts;
        items = new String[itemList.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = itemList.get(i).name;
        }
        Gallery gallery = findViewById(R.id.product_gallery);
        adapterView = gallery;
        gallery.setAdapter(new DesignAdapter());
        gallery.setOnItemSelectedListener(this);
        BookItem selected = (BookItem) getIntent().getSerializableExtra("key_param3");
        int index = 0;
        // The earlier design is looked for only when key_param1 is true and key_param3 is present,
        // and it is matched by id. For example, with ids A, B and C and B passed in, index is 1.
        // If ids repeat, the last match wins, and with no match the first design is shown.
        for (int i = 0; selected != null && getIntent().getBooleanExtra("key_param1", false) && i < itemList.size(); i++) {
            if (itemList.get(i).id.equals(selected.id)) {
                index = i;
            }
        }
        // With no designs, nothing is selected and currentIndex stays 0. Next is then ignored by
        // the isEmpty check in onClick.
        if (!itemList.isEmpty()) {
            gallery.setSelection(index);
            showDesign(index);
        }
    }

    public void showDesign(int index) {
        currentIndex = index;
        String price = prices.get(index);
        // A null price closes the screen rather than showing a design that has no price.
        if (price == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.product_design)).setText(items[index]);
        ((TextView) findViewById(R.id.product_price)).setText(price);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        showDesign(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.product_back) {
            onBackPressed();
        } else if (id == R.id.product_design) {
            new AlertDialog.Builder(this).setItems(items, designListener()).show();
        } else if (id == R.id.product_prev && currentIndex > 0) {
            adapterView.setSelection(currentIndex - 1);
        } else if (id == R.id.product_next_design && items != null && currentIndex < items.length - 1) {
            adapterView.setSelection(currentIndex + 1);
        } else if (id == R.id.product_option) {
            showOptions();
        } else if (id == R.id.product_next && !itemList.isEmpty()) {
            // Next needs at least one design. Mode 14 signs in and reads the layout, then opens
            // the picker.
            new AsyncLoader(this, 14).execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the photos are picked, the settings screen replaces this one. Request 1 is
        // sign-in, and next runs again only if the user is now signed in.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            startActivity(settingsIntent(itemList.get(currentIndex)));
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK && ImageUtil.isLoggedIn(this)) {
            new AsyncLoader(this, 14).execute();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /** Back to the home screen, where the product was chosen. */
    public void goBack() {
        // CLEAR_TOP with SINGLE_TOP goes back to an existing home screen and closes the screens
        // above it.
        startActivity(new Intent(this, MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /** The price as the screens show it ("12,000원"); null without a price. */
    public static String won(PriceInfo price) {
        // For example, a salePrice of 12000 gives "12,000원" and 0 gives "0원". The "#,##0" pattern
        // groups thousands and shows no decimals.
        return price == null ? null : new DecimalFormat("#,##0").format(price.salePrice) + "원";
    }

    /** One picture a design, from the design's image address. */
    public class DesignAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new ImageView is made on each call rather than reusing convertView, and it is
            // filled from the design's img address.
            ImageView view = new ImageView(ProductDesignSelectActivity.this);
            view.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setAdjustViewBounds(true);
            ImageLoader.getInstance().displayImage(itemList.get(position).img, view, null);
            return view;
        }
    }
}
