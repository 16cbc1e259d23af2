/*
 * Shows the available designs in a gallery with their original and sale prices, and hands the
 * chosen design on to the photo setting screen. items holds the names of itemList in the same
 * order, and the arrow buttons move currentIndex within that range. When reopened from the setting
 * screen with key_param1 true, it reselects the item whose id matches the passed item. Request 10
 * starts the setting screen with the current item, the product index and the options.
 */
package fenralix.app.photoprint.wallet;

import app.book.BookItem;
import app.book.PageLayoutParser;
import app.book.PriceInfo;

import app.delivery.ToggleState;

import app.download.SelectedListener;

import util.ImageUtil;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.V_2;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.LoginActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.ixritra.DialogItemClickListener;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.utils.OneFlingGallery;

import app.imageloader.DisplayOptions;
import app.imageloader.DisplayOptionsBuilder;
import app.imageloader.ImageConfigBuilder;
import app.imageloader.ImageLoader;

import walletcheck.WalletChecker;

public class ProductWalletSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Design names in itemList order, used by the design dialog and as the upper bound for the
     * right arrow.
     */
    public String[] items;
    public TextView designButton;
    public SampleImageAdapter imageAdapter;
    public final ArrayList<BookItem> itemList = new ArrayList<BookItem>();
    public int currentIndex;
    public OneFlingGallery gallery;
    public int finish = 1; // 유광
    public int retouch = 1; // 보정
    /**
     * Passed through untouched as key_param2: read from the setting screen's extras and sent back
     * when request 10 opens that screen.
     */
    public int productIndex = 0;
    public PageLayoutParser productSpec;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // If currentIndex is outside itemList, get throws after key_param2 is already set. The
        // intent then goes without key_param3, and key_param4 and key_param5 default to 1 there.
        // The setting screen closes with its invalid-photo toast because its book is null.
        if (requestCode == 10) {
            Intent intent = new Intent(ProductWalletSelectActivity.this, PhotoSettingActivity.class);

            try {
                intent.putExtra("key_param2", productIndex);
                intent.putExtra("key_param3", itemList.get(currentIndex));
                intent.putExtra("key_param4", finish);
                intent.putExtra("key_param5", retouch);
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }
            startActivity(intent);
            // This screen closes, so back from the setting screen rebuilds it through the
            // key_param1 extras.
            finish();

        }

        // While the user is still logged out, each OK return reopens LoginActivity under the same
        // request code.
        if (requestCode == 1) {
            if (!ImageUtil.isLoggedIn(getApplicationContext())) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.putExtra("reqresult", true);
                startActivityForResult(i, 1);
                return;
            }
        }

    }

    @Override
    public final void onBackPressed() {
        goBack();
    }


    @Override
    @SuppressLint("NewApi")
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_wallet_left) {
            goBack();
            return;
        } else if (id == R.id.wallet_design_name) {
            // The list dialog offers every design name; clicks go to DialogItemClickListener mode
            // 8.
            AlertDialog.Builder builder = new AlertDialog.Builder(ProductWalletSelectActivity.this, AlertDialog.THEME_HOLO_LIGHT);
            builder.setTitle("지갑사진 디자인 선택");

            builder.setItems(items, new DialogItemClickListener(8, this));

            AlertDialog alert = builder.create();
            alert.show();
        } else if (id == R.id.id_wallet_left_select) {
            // The arrows keep currentIndex within 0 to items.length - 1; with 3 designs at index
            // 2, the right arrow does nothing. currentIndex changes even when gallery is null.
            if (currentIndex > 0) {
                currentIndex--;
                if (gallery != null) {
                    gallery.setSelection(currentIndex);
                }
            }
        } else if (id == R.id.id_wallet_right_select) {
            if (currentIndex < items.length - 1) {
                currentIndex++;
                if (gallery != null) {
                    gallery.setSelection(currentIndex);
                }
            }
        } else if (id == R.id.id_wallet_right) {
            // The next button runs AsyncLoader mode 14, and the option dialog below dismisses into
            // OutputDismissListener mode 14.
            AsyncLoader task = new AsyncLoader(ProductWalletSelectActivity.this, 14);
            task.execute();
        } else if (id == R.id.id_wallet_edit) {
            ToggleState dialog = new ToggleState(ProductWalletSelectActivity.this, (retouch > 0), (finish > 0));
            dialog.setOnDismissListener(new OutputDismissListener(14, this, dialog));
            dialog.show();
        }
    }

    /**
     * Set from key_param1 and cleared once the reselect loop in onCreate has run.
     */
    public boolean hasSelection = false;
    public BookItem selectedItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_wallet);

        Intent intent = getIntent();
        // key_param2 and key_param3 are read only when key_param1 is true; otherwise selectedItem
        // stays null and the reselect step is skipped.
        hasSelection = intent.getBooleanExtra("key_param1", false);
        if (hasSelection) {
            productIndex = getIntent().getIntExtra("key_param2", 0);
            selectedItem = (BookItem) getIntent().getSerializableExtra("key_param3");
        }

        gallery = ((OneFlingGallery) findViewById(R.id.id_wallet_select_gallery));
        gallery.setAlwaysDrawnWithCacheEnabled(true);

        designButton = (TextView) findViewById(R.id.wallet_design_name);
        designButton.setOnClickListener(this);
        View image = findViewById(R.id.id_wallet_left_select);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_right_select);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_left);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_right);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_edit);
        image.setOnClickListener(this);

        gallery.setOnItemSelectedListener(new SelectedListener(this, 23));

        DecimalFormat formatter = new DecimalFormat("#,##0");


        PriceInfo priceInfo = WalletChecker.getPrice(this);
        // A missing price makes the screen return home at once, before any list is built.
        if (priceInfo == null) {
            Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
            goBack();
            return;
        }
        TextView textView = (TextView) findViewById(R.id.id_wallet_original);
        textView.setText(formatter.format(priceInfo.originalPrice) + "원");
        // The original price is shown struck through beside the sale price, e.g. 15,000원 and
        // →12,900원 with the "#,##0" pattern.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        textView = (TextView) findViewById(R.id.id_wallet_sale);
        textView.setText("→" + formatter.format(priceInfo.salePrice) + "원");

        itemList.addAll(WalletChecker.getProducts(this));

        items = new String[itemList.size()];
        for (int i = 0; i < itemList.size(); i++) {
            items[i] = itemList.get(i).name;
        }

        // create image gallery adapter.
        if (imageAdapter == null) {
            imageAdapter = new SampleImageAdapter(this, itemList);
            gallery.setAdapter(imageAdapter);
        } else {
            imageAdapter.notifyDataSetChanged();
        }

        if (!hasSelection) {
            return;
        }

        hasSelection = false;
        // The first item with a matching id is selected; if none matches, the gallery keeps its
        // default position.
        for (int i = 0; i < itemList.size(); i++) {
            BookItem item = itemList.get(i);
            if (selectedItem.id.equals(item.id)) {
                if (gallery != null) {
                    gallery.setSelection(i);
                }
                break;
            }
        }

    }

    /** Back to the home screen, where the product was chosen. */
    public void goBack() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity and removes the activities
        // above it instead of stacking a new home screen.
        startActivity(new Intent(this, MainHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    /**
     * Gallery adapter over the itemList reference passed in; each item is shown as a padded image
     * loaded from its img field.
     */
    public class SampleImageAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<BookItem> arrImage;
        private int MARGIN = 0;
        private DisplayOptions options;
        private ImageLoader imageLoader = ImageLoader.getInstance();

        public SampleImageAdapter(Context context, ArrayList<BookItem> arrImage) {
            this.context = context;
            this.arrImage = arrImage;


            // Images are cached both in memory and on disk, and views are not cleared before
            // loading.
            DisplayOptionsBuilder builder = new DisplayOptionsBuilder();
            builder.cacheOnDisk = true;
            builder.cacheInMemory = true;
            builder.displayDelay = 5;
            builder.resetViewBeforeLoading = false;
            options = new DisplayOptions(builder);


            ImageConfigBuilder b = new ImageConfigBuilder(
                    this.context.getApplicationContext());

            b.displayOptions = options;

            b.fileNamer = new V_2(11);
            b.validate();

            // Each new adapter initializes the shared ImageLoader instance with this
            // configuration.
            imageLoader.init(b.build());
            // 18 dp converted to pixels, used as the left and right padding of each image.
            MARGIN = ImageUtil.dpToPx(context, 18.0f);
        }

        @Override
        public int getCount() {
            return arrImage.size();
        }

        @Override
        public Object getItem(int position) {
            return arrImage.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids stay stable only while itemList is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // convertView is ignored; every call creates a new ImageView and starts a new image
            // load.
            ImageView imageView = new ImageView(context);
            BookItem book = arrImage.get(position);
            imageLoader.displayImage(book.img, imageView, options);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            imageView.setPadding(MARGIN, 0, MARGIN, 0);

            return imageView;
        }
    }


}
