/*
 * Lets the user fill the photo frames of one print product, adjust finish and retouch options, and
 * send the order. photoList holds one PhotoInfo per frame, indexed like productSpec.frames, and
 * selectedPosition picks the frame that selection and editing act on. Results from the editor, the
 * single-photo picker and a bookmark rebuild replace entries in photoList and then run AsyncLoader
 * mode 4. Back navigation returns either to the cart or to the design gallery.
 */
package fenralix.app.photoprint.wallet;

import app.ixritra.ApplyPagesDialog;
import app.book.BookItem;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PageLayoutParser;
import app.book.PhotoItem;
import app.book.PriceInfo;

import app.delivery.ToggleDialogState;
import app.delivery.ToggleState;

import util.AppConstants;

import util.StringUtil;

import walletcheck.WalletChecker;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.output.OutputDismissListener;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.photoprint.id.SelectMainActivity;

public class PhotoSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 1 means glossy; updatePriceView labels any other value matte, while the option dialog treats
     * any positive value as on.
     */
    public int finish = 1; // 유광
    public int retouch = 1; // 보정
    public ImageView photoView;
    public BookItem book;
    public RelativeLayout photoLayout;
    public int selectedIndex;
    public ArrayList<PhotoInfo> photoList = new ArrayList<PhotoInfo>();
    public float scale = 1.0f;
    /**
     * -1 means no frame is chosen; selectPhoto and the edit button reject any value outside 0 to
     * frames.size() - 1 with a toast.
     */
    public int selectedPosition = -1;
    public boolean edited = false;
    public int totalPrice = 0;
    /**
     * No method in this class assigns it; while it is null, selectPhoto, confirmOrder, the edit
     * button and onTrimMemory return without acting.
     */
    public PageLayoutParser productSpec;
    public static ApplyPagesDialog sharedDialog;
    /**
     * A positive value means the screen was opened from the cart, so back navigation returns there
     * instead of to the design gallery.
     */
    public long cartId = 0;
    public final ViewClickDispatcher actionHandler = new ViewClickDispatcher(this, 13);


    /**
     * Builds the option label from finish and retouch, e.g. finish 2 and retouch 0 give "무광 /
     * 보정안함". It then stores the sale price in totalPrice, truncated by the int cast so that
     * 12900.7 becomes 12900, and shows it with the formatter returned for "#,##0" plus a won
     * suffix.
     */
    public static void updatePriceView(PhotoSettingActivity activity) {
        String edit = "유광";
        if (activity.finish != 1) {
            edit = "무광";
        }
        if (activity.retouch == 1) {
            edit = edit + " / 보정";
        } else {
            edit = edit + " / 보정안함";
        }

        DecimalFormat formatter = StringUtil.setTextAndFormat(
                (TextView) activity.findViewById(R.id.id_wallet_order_edit),
                edit,
                "#,##0");

        PriceInfo priceInfo = WalletChecker.getPrice(activity);
        activity.totalPrice = (int) priceInfo.salePrice;
        ((TextView) activity.findViewById(R.id.id_wallet_order_price)).setText(formatter.format(priceInfo.salePrice) + "원");
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }


        // Result of PhotoEditActivity started by the edit button: the edited PhotoInfo replaces
        // the selected frame's entry, which must already exist in photoList or set throws.
        if (requestCode == 10) {
            PhotoInfo info = (PhotoInfo)data.getSerializableExtra("key_param1");
            if(info==null){
                return;
            }
            photoList.set(selectedPosition, info);

            AsyncLoader task = new AsyncLoader(PhotoSettingActivity.this, 4);
            task.execute();

        } else if (requestCode == 11) {
            PhotoInfo pi = (PhotoInfo) data.getSerializableExtra("SelFile");
            if (pi == null) {
                return;
            }
            pi.loadRotation();
            pi.computeCropRect(productSpec.frames.get(selectedPosition).width, productSpec.frames.get(selectedPosition).height);
            photoList.set(selectedPosition, pi);

            AsyncLoader task = new AsyncLoader(PhotoSettingActivity.this, 4);
            task.execute();

        }else if(requestCode == 12){
            // Rebuilding needs at least one bookmark per frame, because buildPhotoList fills one
            // frame per bookmark.
            if (BookMarkList.bookmarks == null || BookMarkList.bookmarks.size() < productSpec.frames.size()){
                return;
            }

            // buildPhotoList clears photoList and refills it from the bookmarks before the loader
            // runs.
            buildPhotoList();
            AsyncLoader task = new AsyncLoader(PhotoSettingActivity.this, 4);
            task.execute();
        }
    }

    @Override
    public final void onBackPressed() {
        // Opened from the cart: go back there with no transition animation.
        if (cartId > 0) {
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }else {
            // Otherwise return to the design gallery; key_param1 true makes it read key_param2 and
            // key_param3 and reselect the gallery item whose id matches book.
            Intent intent = new Intent(PhotoSettingActivity.this, ProductWalletSelectActivity.class);
            intent.putExtra("key_param1", true);
            intent.putExtra("key_param2", selectedIndex);
            intent.putExtra("key_param3", book);
            startActivity(intent);
            finish();

        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_setting);

        // ProductWalletSelectActivity does not send key_param1, so screens opened from it keep
        // cartId 0; finish and retouch default to 1 when absent.
        cartId = getIntent().getLongExtra("key_param1", 0);
        selectedIndex = getIntent().getIntExtra("key_param2", 0);
        book = (BookItem) getIntent().getSerializableExtra("key_param3");
        finish = getIntent().getIntExtra("key_param4", 1);
        retouch = getIntent().getIntExtra("key_param5", 1);

        if (book == null) {
            Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        View image = findViewById(R.id.id_wallet_left);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_right);
        image.setOnClickListener(this);

        photoView = (ImageView) findViewById(R.id.id_wallet_image);

        image = findViewById(R.id.id_wallet_photo_clear);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_photo_edit);
        image.setOnClickListener(this);

        image = findViewById(R.id.id_wallet_buybook);
        image.setOnClickListener(this);

        image = findViewById(R.id.setting_option);
        image.setOnClickListener(this);

        image = (ImageView) findViewById(R.id.setting_option);
        image.setVisibility(View.VISIBLE);

        AsyncLoader task = new AsyncLoader(this, 13);
        task.execute();
    }

    @Override
    public final void onTrimMemory(int level) {
        // When the UI is hidden with every frame filled the order is confirmed automatically,
        // unless the user turned off the auto-save preference, which defaults to on.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN && productSpec != null && photoList.size() == productSpec.frames.size()) {
            SharedPreferences pref = getSharedPreferences("fenralix_photo", Activity.MODE_PRIVATE);
            boolean isSave = pref.getBoolean("edit_auto_save_check", true);
            if (isSave) {
                confirmOrder();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_wallet_left) {
            onBackPressed();
        } else if (id == R.id.id_wallet_right) {
            confirmOrder();
        } else if (id == R.id.id_wallet_photo_clear) {
            selectPhoto();
        } else if (id == R.id.id_wallet_photo_edit) {
            if (productSpec == null) {
                return;
            }
            if(selectedPosition < 0 || selectedPosition >= productSpec.frames.size()){
                Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
                return;
            }


            Intent intent = new Intent(PhotoSettingActivity.this, PhotoEditActivity.class);
            int index = selectedPosition;
            // get requires photoList to already hold an entry for the selected frame; the edited
            // result comes back as request 10.
            intent.putExtra("key_param1",photoList.get(index));

            startActivityForResult(intent, 10);
        } else if (id == R.id.id_wallet_buybook) {
            confirmOrder();
        } else if (id == R.id.setting_option) {
            ToggleState dialog = new ToggleState(PhotoSettingActivity.this, (retouch > 0), (finish > 0));
            dialog.setOnDismissListener(new OutputDismissListener(13, this, dialog));
            dialog.show();
        }
    }


    public final void selectPhoto() {
        if (productSpec == null) {
            return;
        }

        if(selectedPosition < 0 || selectedPosition >= productSpec.frames.size()){
            Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // The shared static bookmark list is emptied before the picker opens, so a later request
        // 12 finds fewer bookmarks than frames and returns until new ones are added.
        BookMarkList.bookmarks.clear();

        Intent intent = new Intent(PhotoSettingActivity.this, SelectMainActivity.class);
        intent.putExtra("IMG_COUNT", 1);
        intent.putExtra("CHANGE_PHOTO", true);
        intent.putExtra("TYPE_PRODUCT", 1);

        startActivityForResult(intent, 11);
    }

    /**
     * Submits the order only when every frame has a photo; otherwise shows a dialog whose
     * confirmation reopens photo selection.
     */
    public final void confirmOrder() {
        if (productSpec == null) {
            return;
        }

        // Every frame counts as filled only when the list size equals the frame count, e.g. 2
        // photos for 4 frames falls to the dialog branch.
        if(photoList.size() == productSpec.frames.size()){
            AsyncLoader task = new AsyncLoader(PhotoSettingActivity.this, 3);
            task.execute();
        }else {
            ToggleDialogState sp = new ToggleDialogState(PhotoSettingActivity.this);
            // Action 1 takes the listener's non-zero branch, which calls selectPhoto when the
            // dialog was not cancelled.
            sp.setOnDismissListener(new WalletDismissListener(this, 1));
            sp.show();
        }

    }


    /**
     * Rebuilds photoList from the shared bookmarks, one entry per frame up to the smaller count: 3
     * bookmarks and 2 frames give 2 entries, and 1 bookmark with 2 frames gives 1. PhotoRepository
     * is loaded first if it is empty.
     */
    public final void buildPhotoList(){
        photoList.clear();
        if(PhotoRepository.photos == null || PhotoRepository.photos.size()<1) {
            PhotoRepository.load(this);
        }

        for(int i=0; i < BookMarkList.bookmarks.size() && i < productSpec.frames.size(); i++){
            BookMark bookMark = BookMarkList.bookmarks.get(i);
            PhotoInfo ele = new PhotoInfo();
            // pageIndex 0 means bookId identifies a photo in PhotoRepository. Any other pageIndex
            // selects a pending page, where bookId becomes the element index and the path is that
            // page's local directory plus the element's file name.
            if (bookMark.pageIndex == 0) {
                fenralix.app.photoprint.PhotoInfo photo = PhotoRepository.findPhoto(bookMark.bookId);

                if (photo.path != null) {
                    ele.path = photo.path;
                }
                ele.size = photo.size;
            } else {
                PageElements page = BookMarkList.pending.elementAt(bookMark.pageIndex);
                PhotoItem item = (PhotoItem) page.elements.elementAt(bookMark.bookId.intValue());
                String path = AppConstants.localDirs[bookMark.pageIndex] + item.fileName;

                if (path != null) {
                    ele.path = path;
                }
                ele.size = item.size;
            }

            ele.loadRotation();
            ele.computeCropRect(productSpec.frames.get(i).width, productSpec.frames.get(i).height);

            photoList.add(ele);
        }
    }

}
