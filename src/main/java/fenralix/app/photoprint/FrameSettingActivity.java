package fenralix.app.photoprint;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.book.BookItem;
import app.book.BookMarkList;
import app.book.FramePart;
import app.book.PageLayoutParser;
import app.delivery.ToggleDialogState;
import app.delivery.ToggleState;
import app.book.PriceInfo;
import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainActivity;
import util.FileUtil;

/**
 * The settings screen that the ID and square prints share (the polaroid, wallet and partition ones are their own
 * classes): one photo in each frame of the design, a tap on a frame selects it for replace (request 11) or edit
 * (request 10), the finish options with the price, and save, which puts the print in the cart once every frame has
 * a photo. AsyncLoader loads (mode 2), draws (mode 1) and saves (mode 0) it.
 */
public abstract class FrameSettingActivity extends BaseActivity implements View.OnClickListener {
    public BookItem book;
    public PageLayoutParser productSpec;
    /** The photos frame by frame; null in an empty frame before one that has its photo. */
    public final ArrayList<PhotoInfo> photoList = new ArrayList<>();
    public ImageView photoView;
    public RelativeLayout frameCells;
    public long cartId;
    public int designIndex;
    public int glossyFlag = 1;
    public int correctionFlag = 1;
    public int selectedIndex = -1;
    public int totalPrice;
    /** Selects the tapped frame (ViewClickDispatcher, with the screen's code). */
    public final ViewClickDispatcher frameClick;
    /** The OutputDismissListener code of the options dialog. */
    private final int optionCode;

    protected FrameSettingActivity(int clickCode, int optionCode) {
        frameClick = new ViewClickDispatcher(this, clickCode);
        this.optionCode = optionCode;
    }

    /** The title, after the product name. */
    protected abstract String title();

    /** The local copy of the design's layout file. */
    public abstract String layoutPath();

    /** Shows the finish options dialog. */
    protected void showOptions() {
        Dialog dialog = new ToggleState(this, correctionFlag > 0, glossyFlag > 0);
        dialog.setOnDismissListener(new OutputDismissListener(optionCode, this, dialog));
        dialog.show();
    }

    /** The dismiss handler of the saved dialog (opens the cart) or of the not-full dialog. */
    public abstract DialogInterface.OnDismissListener dismissListener(boolean saved);

    /** Writes the finish label and the price; closes the screen when the product has no price. */
    public void showPrice() {
        ((TextView) findViewById(R.id.tv_bt_do)).setText((glossyFlag == 1 ? "유광" : "무광") + (correctionFlag == 1 ? " / 보정" : " / 보정안함"));
        PriceInfo price = FileUtil.loadPriceInfo(this, book.categoryNo);
        if (price == null) {
            finish();
            return;
        }
        totalPrice = (int) price.salePrice;
        ((TextView) findViewById(R.id.tv_bt_price)).setText(ProductDesignSelectActivity.won(price));
    }

    /** The product's design chooser. */
    protected abstract Class<?> productScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_photo_setting_s8);
        cartId = getIntent().getLongExtra("key_param1", 0);
        designIndex = getIntent().getIntExtra("key_param2", 0);
        book = (BookItem) getIntent().getSerializableExtra("key_param3");
        glossyFlag = getIntent().getIntExtra("key_param4", 1);
        correctionFlag = getIntent().getIntExtra("key_param5", 1);
        if (book == null) {
            Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_all_title)).setText(title());
        photoView = findViewById(R.id.selected_image_view);
        frameCells = findViewById(R.id.rl_selected_image_view);
        for (int id : new int[]{R.id.btn_back, R.id.btn_select_folder, R.id.btn_editphoto, R.id.btn_photoedit, R.id.btn_next,
                R.id.btn_type_setting}) {
            findViewById(id).setOnClickListener(this);
        }
        new AsyncLoader(this, 2).execute();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_select_folder || id == R.id.btn_next) {
            save();
        } else if (id == R.id.btn_editphoto && frameChosen()) {
            selectPhoto();
        } else if (id == R.id.btn_photoedit && frameChosen() && selectedIndex < photoList.size() && photoList.get(selectedIndex) != null) {
            startActivityForResult(new Intent(this, PhotoEditActivity.class).putExtra("key_param1", photoList.get(selectedIndex)), 10);
        } else if (id == R.id.btn_type_setting) {
            showOptions();
        }
    }

    /** Whether a frame is selected (a one-frame design selects its frame); says so when none is. */
    public boolean frameChosen() {
        if (productSpec == null) {
            return false;
        }
        if (productSpec.frames.size() == 1) {
            selectedIndex = 0;
        }
        if (selectedIndex < 0 || selectedIndex >= productSpec.frames.size()) {
            Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Opens the picker for one photo for the selected frame. */
    public void selectPhoto() {
        BookMarkList.bookmarks.clear();
        startActivityForResult(new Intent(this, SelectMainActivity.class).putExtra("IMG_COUNT", 1)
                .putExtra("CHANGE_PHOTO", true).putExtra("TYPE_PRODUCT", productType()), 11);
    }

    /** The photo picker's TYPE_PRODUCT for a frame's photo: 5 (the ID sheet's 3, its own picker). */
    protected int productType() {
        return 5;
    }

    /** Saves when every frame has a photo; otherwise asks to fill the frames first. */
    public void save() {
        if (productSpec != null && photoList.size() == productSpec.frames.size() && !photoList.contains(null)) {
            new AsyncLoader(this, 0).execute();
        } else {
            Dialog dialog = new ToggleDialogState(this);
            dialog.setOnDismissListener(dismissListener(false));
            dialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        PhotoInfo photo = (PhotoInfo) data.getSerializableExtra(requestCode == 10 ? "key_param1" : "SelFile");
        if (photo == null || selectedIndex < 0) {
            return;
        }
        if (requestCode == 11) {
            FramePart frame = (FramePart) productSpec.frames.get(selectedIndex);
            photo.loadRotation();
            photo.computeCropRect(frame.width, frame.height);
        }
        if (selectedIndex < photoList.size()) {
            photoList.set(selectedIndex, photo);
        } else {
            while (photoList.size() < selectedIndex) {
                photoList.add(null);
            }
            photoList.add(photo);
        }
        new AsyncLoader(this, 1).execute();
    }

    @Override
    public void onBackPressed() {
        if (cartId > 0) {
            startActivity(new Intent(this, CartActivity.class));
        } else {
            startActivity(new Intent(this, productScreen()).putExtra("key_param1", true).putExtra("key_param3", book));
        }
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onTrimMemory(int level) {
        if (level == TRIM_MEMORY_UI_HIDDEN && productSpec != null && photoList.size() == productSpec.frames.size() && !photoList.contains(null)
                && getSharedPreferences("fenralix_photo", MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            save();
        }
    }
}
