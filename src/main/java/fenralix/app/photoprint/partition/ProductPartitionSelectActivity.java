/*
 * Extends the design chooser with a size choice and print options. onCreate restores the size and
 * any ExtraOption from the intent, and a tap on the size label lists SIZES. settingsIntent packs
 * the size, design, option, finish and correction for the next screen. Designs and layout paths
 * come from printcheck.FileUtil, while prices come from util.FileUtil, a different class with the
 * same name.
 */
package fenralix.app.photoprint.partition;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.book.BookItem;
import app.delivery.ToggleState;
import book.ExtraOption;
import fenralix.app.R;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.photoprint.ProductDesignSelectActivity;
import printcheck.FileUtil;

/**
 * The partition-print design chooser (home message division_make): the size (mini, original, large) and the design;
 * next picks a photo for each part and opens PhotoSettingActivity.
 */
public class ProductPartitionSelectActivity extends ProductDesignSelectActivity {
    public static final String[] SIZES = {"미니", "오리지널", "라지"};
    public static int sState;
    /** Glossy (1) or matte finish, and colour correction on (1) or off. */
    public int glossyFlag = 1;
    public int correctionFlag = 1;
    public int typeIndex;
    /**
     * Set only when the intent flags one with key_param4. Null means there is none, and
     * settingsIntent then passes key_param4 as false.
     */
    public ExtraOption extraOption;

    public ProductPartitionSelectActivity() {
        super(0, 8, 4, PhotoSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0, the first size, when the intent carries no value.
        typeIndex = getIntent().getIntExtra("key_param2", 0);
        // key_param5 is read only when key_param4 says it is present, the same pairing that
        // settingsIntent writes.
        if (getIntent().getBooleanExtra("key_param4", false)) {
            extraOption = (ExtraOption) getIntent().getSerializableExtra("key_param5");
        }
        TextView size = findViewById(R.id.product_size);
        size.setVisibility(View.VISIBLE);
        // Each tap builds a new list dialog, and PartitionClickListener mode 1 receives the chosen
        // place.
        size.setOnClickListener(v -> new AlertDialog.Builder(this).setItems(SIZES, new PartitionClickListener(this, 1)).show());
        // Runs once here so the label shows the starting size; for example, a key_param2 of 2
        // shows the third name in SIZES.
        selectPartition(typeIndex);
    }

    /** Takes the size at this place of SIZES. */
    public void selectPartition(int which) {
        // which must be 0 to 2, the places of SIZES, or the array lookup below throws.
        typeIndex = which;
        ((TextView) findViewById(R.id.product_size)).setText(SIZES[which]);
    }

    @Override
    protected List<BookItem> loadProducts() {
        return FileUtil.getProducts(this);
    }

    @Override
    public String layoutPath(BookItem item) {
        return FileUtil.localPath(item.xml);
    }

    @Override
    protected String priceText(BookItem item) {
        return won(util.FileUtil.loadPriceInfo(this, item.categoryNo));
    }

    @Override
    protected DialogInterface.OnClickListener designListener() {
        return new PartitionClickListener(this, 0);
    }

    @Override
    protected void showOptions() {
        // The dialog starts from the current flags, where any positive value counts as on;
        // OutputDismissListener mode 8 receives it on dismiss.
        Dialog dialog = new ToggleState(this, correctionFlag > 0, glossyFlag > 0);
        dialog.setOnDismissListener(new OutputDismissListener(8, this, dialog));
        dialog.show();
    }

    @Override
    public Intent settingsIntent(BookItem item) {
        // key_param4 tells whether key_param5 holds an option, the same pair that onCreate reads;
        // the finish and correction flags are sent as ints.
        return new Intent(this, PhotoSettingActivity.class).putExtra("key_param2", typeIndex).putExtra("key_param3", item)
                .putExtra("key_param4", extraOption != null).putExtra("key_param5", extraOption)
                .putExtra("key_param6", glossyFlag).putExtra("key_param7", correctionFlag);
    }

}
