/*
 * Drives the screen where a split-photo print product is set up: it reads the product, size type,
 * option flags and any extra option from the launching intent, then starts a background load. The
 * user picks a frame, then replaces its photo through the picker or edits it in the photo editor.
 * The returned photo is stored at that frame's position in photoSelections and a loader task is
 * started again. Price text comes from the category's price info plus any extra option price.
 * saveOrConfirm takes the complete path only when every frame has a photo; otherwise it shows a
 * dialog. Methods that need productSpec do nothing while it is null.
 */
package fenralix.app.photoprint.partition;

import app.book.AluminumState;
import app.book.BookItem;
import app.book.BookMark;
import app.book.BookMarkList;
import book.ExtraOption;
import app.book.FramePart;
import app.book.PageElements;
import app.book.PageLayoutParser;
import app.book.PhotoItem;
import app.book.PriceInfo;

import app.delivery.ToggleDialogState;
import app.delivery.ToggleState;

import util.AppConstants;
import util.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainActivity;

import util.StringUtil;
import util.FileUtil;

public class PhotoSettingActivity extends BaseActivity implements View.OnClickListener {
    public int correctionFlag;
    public RelativeLayout photoContainer;
    public ImageView photoView;
    /**
     * One entry per layout frame, in frame order; results from the picker and editor overwrite the
     * entry at selectedIndex.
     */
    public ArrayList photoSelections;
    public BookItem productInfo;
    public PageLayoutParser productSpec;
    public ExtraOption extraInfo;
    public static AluminumState sharedDialogState;
    /**
     * A value above zero makes back navigation return to the cart instead of the product selection
     * screen.
     */
    public long cartId;
    public int glossyFlag;
    public int typeIndex;
    public boolean hasExtraInfo;
    public String unusedText;
    public float widthScale;
    public float heightScale;
    /**
     * -1 means no frame is chosen; onClick forces 0 when the layout has a single frame.
     */
    public int selectedIndex;
    public boolean unusedFlag;
    /**
     * Whole-number price set by updatePriceText, cast from the sale price plus any extra option
     * price.
     */
    public int totalPrice;
    public final ViewClickDispatcher pendingTask;

    public PhotoSettingActivity() {
        // Both option flags start at 1, and onCreate overwrites them with the intent values,
        // defaulting to 1.
        correctionFlag = 1;
        glossyFlag = 1;
        photoSelections = new ArrayList();
        cartId = 0;
        typeIndex = 0;
        hasExtraInfo = false;
        unusedText = "";
        widthScale = 1.0f;
        heightScale = 1.0f;
        selectedIndex = -1;
        unusedFlag = false;
        totalPrice = 0;
        this.pendingTask = new ViewClickDispatcher(this, 10);
    }

    /**
     * Static so it can be called with any instance; it reads the flags, product category and extra
     * option from that activity.
     */
    public static void updatePriceText(PhotoSettingActivity activity) {
        // Each flag is compared with exactly 1 to choose between its two labels.
        String extraLabel = (activity.glossyFlag == 1 ? "유광" : "무광") +
                (activity.correctionFlag == 1 ? " / 보정" : " / 보정안함");
        TextView extraLabelView = activity.findViewById(R.id.tv_bt_do);
        DecimalFormat priceFormat = StringUtil.setTextAndFormat(extraLabelView, extraLabel, "#,##0");

        // If no price info exists for the product's category, the activity finishes and no price
        // is shown.
        PriceInfo priceInfo = FileUtil.loadPriceInfo(activity, activity.productInfo.categoryNo);
        if (priceInfo == null) {
            activity.finish();
            return;
        }

        if (activity.hasExtraInfo) {
            // Example: salePrice 10000 and extraPrice 2000 give totalPrice 12000 and a price text
            // with the "원" suffix.
            activity.totalPrice = (int) (priceInfo.salePrice + activity.extraInfo.extraPrice);
            TextView priceView = activity.findViewById(R.id.tv_bt_price);
            StringBuilder sb = new StringBuilder();
            priceView.setText(androidx.concurrent.futures.a_2.o(priceFormat, priceInfo.salePrice + activity.extraInfo.extraPrice, sb, "원"));
        } else {
            activity.totalPrice = (int) priceInfo.salePrice;
            TextView priceView = activity.findViewById(R.id.tv_bt_price);
            StringBuilder sb = new StringBuilder();
            priceView.setText(androidx.concurrent.futures.a_2.o(priceFormat, priceInfo.salePrice, sb, "원"));
        }
    }

    /**
     * Any result other than RESULT_OK is ignored, so a cancelled picker or editor leaves the
     * selections unchanged.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        // Request 10 is the editor launched from btn_photoedit; its photo replaces the entry at
        // selectedIndex, which onClick validated before launching.
        if (requestCode == 10) {
            PhotoInfo selectedPhoto = (PhotoInfo) data.getSerializableExtra("key_param1");
            if (selectedPhoto != null) {
                photoSelections.set(selectedIndex, selectedPhoto);
                (new AsyncLoader((Object) this, 28)).execute(new Void[0]);
            }
        } else if (requestCode == 11) {
            // Request 11 is the picker; its photo gets its rotation loaded and a crop rect fitted
            // to the chosen frame's size before it is stored.
            PhotoInfo selectedPhoto = (PhotoInfo) data.getSerializableExtra("SelFile");
            if (selectedPhoto != null) {
                selectedPhoto.loadRotation();
                selectedPhoto.computeCropRect(((FramePart) productSpec.frames.get(selectedIndex)).width,
                        ((FramePart) productSpec.frames.get(selectedIndex)).height);
                photoSelections.set(selectedIndex, selectedPhoto);
                (new AsyncLoader((Object) this, 28)).execute(new Void[0]);
            }
        } else if (requestCode == 12 && BookMarkList.bookmarks != null &&
                BookMarkList.bookmarks.size() >= productSpec.frames.size()) {
            rebuildSelections();
            (new AsyncLoader((Object) this, 28)).execute(new Void[0]);
        }
    }

    public final void onBackPressed() {
        // Opened from the cart: return there with no transition animation.
        if (cartId > 0) {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        } else {
            // Returns to product selection and passes back the type, product and extra option so
            // that screen can restore them.
            Intent intent = new Intent(this, ProductPartitionSelectActivity.class);
            intent.putExtra("key_param1", true);
            intent.putExtra("key_param2", typeIndex);
            intent.putExtra("key_param3", productInfo);
            intent.putExtra("key_param4", hasExtraInfo);
            if (hasExtraInfo) {
                intent.putExtra("key_param5", extraInfo);
            }
            startActivity(intent);
            finish();
        }
    }

    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.btn_back) {
            onBackPressed();
        } else if (viewId == R.id.btn_select_folder) {
            // The folder button and the next button both go through saveOrConfirm.
            saveOrConfirm();
        } else if (viewId == R.id.btn_editphoto) {
            if (productSpec != null) {
                int frameIndex = selectedIndex;
                // A single-frame layout needs no selection, so index 0 is forced and stored for
                // the result handler.
                if (productSpec.frames.size() == 1) {
                    frameIndex = 0;
                    selectedIndex = 0;
                } else if (frameIndex < 0 || frameIndex >= productSpec.frames.size()) {
                    Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The picker's minimum size is derived from the largest frame.
                float maxWidth = 0.0f;
                float maxHeight = 0.0f;
                float frameWidth;
                float frameHeight;

                // Example: frames 50x70 and 60x40 give maxWidth 60 and maxHeight 70, so 126 and
                // 147 are passed to toPixels.
                for (FramePart frame : (ArrayList<FramePart>) productSpec.frames) {
                    frameWidth = frame.width;
                    if (maxWidth < frameWidth) {
                        maxWidth = frameWidth;
                    }

                    frameHeight = frame.height;
                    if (maxHeight < frameHeight) {
                        maxHeight = frameHeight;
                    }
                }

                // The bookmark list is cleared before the picker opens.
                BookMarkList.bookmarks.clear();
                Intent intent = new Intent(this, SelectMainActivity.class);
                intent.putExtra("IMG_COUNT", 1);
                intent.putExtra("CHANGE_PHOTO", true);
                // The request asks for one image, marked as a replacement, with minimums 2.1 times
                // the largest frame's dimensions.
                intent.putExtra("MIN_WIDTH", AppUtils.toPixels((int) (maxWidth * 2.1)));
                intent.putExtra("MIN_HEIGHT", AppUtils.toPixels((int) (maxHeight * 2.1)));
                intent.putExtra("TYPE_PRODUCT", 4);
                startActivityForResult(intent, 11);
            }
        } else if (viewId == R.id.btn_photoedit) {
            if (productSpec != null) {
                int frameIndex = selectedIndex;
                if (productSpec.frames.size() == 1) {
                    frameIndex = 0;
                    selectedIndex = 0;
                } else if (frameIndex < 0 || frameIndex >= productSpec.frames.size()) {
                    Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(this, PhotoEditActivity.class);
                // The current photo of the chosen frame is passed to the editor, which returns the
                // edited one under the same key.
                intent.putExtra("key_param1", (Serializable) photoSelections.get(frameIndex));
                startActivityForResult(intent, 10);
            }
        } else if (viewId == R.id.btn_next) {
            saveOrConfirm();
        } else if (viewId == R.id.btn_type_setting) {
            // Any positive flag counts as on when the toggle dialog is built with the current
            // choices.
            boolean glossyActive = (glossyFlag > 0);
            boolean correctionActive = (correctionFlag > 0);

            ToggleState stateDialog = new ToggleState(this, correctionActive, glossyActive);
            // The new choices are applied by the dismiss listener, not here.
            stateDialog.setOnDismissListener(new OutputDismissListener(7, this, stateDialog));
            stateDialog.show();
        }
    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_photo_setting_s8);

        cartId = getIntent().getLongExtra("key_param1", 0);
        typeIndex = getIntent().getIntExtra("key_param2", 0);
        productInfo = (BookItem) getIntent().getSerializableExtra("key_param3");
        glossyFlag = getIntent().getIntExtra("key_param6", 1);
        correctionFlag = getIntent().getIntExtra("key_param7", 1);

        // hasExtraInfo becomes true only when the boolean extra is set and the option object is
        // actually present.
        if (getIntent().getBooleanExtra("key_param4", false)) {
            extraInfo = (ExtraOption) getIntent().getSerializableExtra("key_param5");
            hasExtraInfo = (extraInfo != null);
        }

        // Without a product nothing else can work, so the screen closes before any view is wired.
        if (productInfo == null) {
            Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        String fileName = "미니";
        // Type indexes 0, 1 and 2 select the title suffix; any other value keeps the default first
        // suffix.
        if (typeIndex == 0) {
            fileName = "미니";
        } else if (typeIndex == 1) {
            fileName = "오리지널";
        } else if (typeIndex == 2) {
            fileName = "라지";
        }

        TextView pageTitle = findViewById(R.id.tv_all_title);
        pageTitle.setText("분할사진 " + fileName);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_select_folder).setOnClickListener(this);

        photoView = findViewById(R.id.selected_image_view);
        photoContainer = findViewById(R.id.rl_selected_image_view);

        findViewById(R.id.btn_editphoto).setOnClickListener(this);
        findViewById(R.id.btn_photoedit).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
        findViewById(R.id.btn_type_setting).setOnClickListener(this);

        ImageView settingsIcon = findViewById(R.id.btn_type_setting);
        // The settings icon is made visible here so the option toggle can be reached.
        settingsIcon.setVisibility(View.VISIBLE);

        (new AsyncLoader(this, 4)).execute(new Void[0]);
    }

    public final void onTrimMemory(int level) {
        // When the UI is hidden and every frame has a photo, the current state is saved
        // automatically unless the user has turned the preference off. The preference defaults to on.
        if (level == TRIM_MEMORY_UI_HIDDEN && productSpec != null
                && photoSelections.size() == productSpec.frames.size()
                && getSharedPreferences("fenralix_photo", MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
            saveOrConfirm();
        }
    }

    public final void saveOrConfirm() {
        // Uses the "complete" path only when every frame of the layout has a photo; otherwise the
        // dialog is shown. Does nothing until the photo load task started in onCreate has set
        // productSpec.
        if (productSpec == null) {
            return;
        }

        if (photoSelections.size() == productSpec.frames.size()) {
            (new AsyncLoader((Object) this, 27)).execute(new Void[0]);
        } else {
            ToggleDialogState dialog = new ToggleDialogState(this);
            dialog.setOnDismissListener(new PhotoSettingDismissListener(this, 1));
            dialog.show();
        }
    }

    public final void rebuildSelections() {
        // Old selections are dropped first, so the list ends up holding exactly the rebuilt
        // photos.
        photoSelections.clear();

        if (PhotoRepository.photos == null || PhotoRepository.photos.size() < 1) {
            // The repository is loaded only if it is null or empty, since pageIndex 0 bookmarks
            // are resolved against it.
            PhotoRepository.load(this);
        }

        int index = 0;
        // Walks the bookmarks in order, so bookmark i fills frame i; bookmarks beyond the frame
        // count are not used.
        while (index < BookMarkList.bookmarks.size() && index < productSpec.frames.size()) {
            BookMark bookmark = (BookMark) BookMarkList.bookmarks.get(index);
            PhotoInfo photoInfo = new PhotoInfo();

            // pageIndex 0 means bookId is looked up in the repository; otherwise pageIndex picks a
            // source list and a local directory, and bookId is the element's position in that
            // list.
            if (bookmark.pageIndex == 0) {
                fenralix.app.photoprint.PhotoInfo repoPhoto = PhotoRepository.findPhoto(bookmark.bookId);
                if (repoPhoto.path != null) {
                    photoInfo.path = repoPhoto.path;
                }
                photoInfo.size = repoPhoto.size;
            } else {
                PageElements gallery = (PageElements) BookMarkList.pending.elementAt(bookmark.pageIndex);
                PhotoItem instance = (PhotoItem) gallery.elements.elementAt(bookmark.bookId.intValue());
                // The file path is the directory for that pageIndex joined with the item's file
                // name.
                String filePath = AppConstants.localDirs[bookmark.pageIndex] + instance.fileName;

                if (filePath != null) {
                    photoInfo.path = filePath;
                }
                photoInfo.size = instance.size;
            }

            // Each rebuilt photo gets its rotation and a crop rect sized to frame i, the same
            // preparation the picker result receives.
            photoInfo.loadRotation();
            photoInfo.computeCropRect(((FramePart) productSpec.frames.get(index)).width,
                    ((FramePart) productSpec.frames.get(index)).height);
            photoSelections.add(photoInfo);

            index++;
        }
    }
}
