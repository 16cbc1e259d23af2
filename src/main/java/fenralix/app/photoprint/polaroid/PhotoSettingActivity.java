/*
 * Runs the polaroid photo setting screen. The starting intent supplies the cart item id, design
 * type, product item, and the glossy and correction flags. Work after creation, after photo
 * changes and on saving is started as AsyncLoader tasks with different codes. photoList holds one
 * PhotoInfo per frame of orderInfo, by frame index, and selectedIndex says which frame the select
 * and edit buttons act on. Results from the picker and the editor come back through
 * onActivityResult, which either replaces the entry at selectedIndex or rebuilds the whole list
 * from shared bookmarks.
 */
package fenralix.app.photoprint.polaroid;

import app.book.AluminumState;
import app.book.BookItem;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.FramePart;
import app.book.PageElements;
import app.book.PageLayoutParser;
import app.book.PhotoItem;
import app.book.PriceInfo;

import app.delivery.ToggleDialogState;
import app.delivery.ToggleState;

import android.app.Dialog;
import android.content.Context;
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
import java.util.Vector;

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

import polaroidcheck.PolaroidChecker;

import util.AppConstants;

public class PhotoSettingActivity extends BaseActivity implements View.OnClickListener {
   public static AluminumState sConfig;
   public ImageView previewImage;
   public RelativeLayout overlayLayout;
   /**
    * Product item from the intent. Its categoryNo selects the price, and it is passed back when
    * returning to product selection.
    */
   public BookItem photoInfo;
   /**
    * Stays null until assigned. The button handlers check it first, while onActivityResult and
    * fillPhotoList expect it to be set.
    */
   public PageLayoutParser orderInfo;
   /**
    * Glossy and correction flags both default to 1. updatePriceView picks its label text by
    * comparing each with 1, while the options dialog treats any positive value as on.
    */
   public int glossy = 1;
   public int correctFlag = 1;
   /**
    * Holds PhotoInfo entries indexed by frame. Saving requires its size to equal the frame count.
    */
   public ArrayList photoList = new ArrayList();
   /**
    * Non-zero when the screen is opened for an existing cart item, which makes back navigation
    * return to the cart.
    */
   public long cartItemId = 0L;
   public int designType = 0;
   public float zoomScale = 1.0F;
   /**
    * -1 means no frame is chosen. With several frames, select and edit refuse to start until this
    * is a valid frame index.
    */
   public int selectedIndex = -1;
   public boolean modified = false;
   /**
    * Holds the sale price cast to int, so any fraction is dropped; for example 1500.9 becomes
    * 1500.
    */
   public int price = 0;
   public final ViewClickDispatcher pickListener = new ViewClickDispatcher(this, 11);

   /**
    * Builds the option label from glossy and correctFlag and shows it in the product name view,
    * then looks up the price for the product's category. The DecimalFormat returned by StringUtil
    * formats the price. When no price is found, the activity finishes instead of showing one.
    */
   public static void updatePriceView(PhotoSettingActivity activity) {
      String label = (activity.glossy == 1 ? "\uc720\uad11" : "\ubb34\uad11")
            .concat(activity.correctFlag == 1 ? " / \ubcf4\uc815" : " / \ubcf4\uc815\uc548\ud568");
      DecimalFormat format = StringUtil.setTextAndFormat((TextView)activity.findViewById(R.id.txt_product_name), label, "#,##0");
      PriceInfo priceInfo = PolaroidChecker.findPrice(activity, activity.photoInfo.categoryNo);
      if (priceInfo == null) {
         activity.finish();
      } else {
         double value = priceInfo.salePrice;
         activity.price = (int)value;
         ((TextView)activity.findViewById(R.id.txt_product_price)).setText(androidx.concurrent.futures.a_2.o(format, value, new StringBuilder(), "원"));
      }
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Cancelled results change nothing.
      if (resultCode == RESULT_OK) {
         // Code 10 is the editor started from onClick. photoList must already hold an entry at
         // selectedIndex, or set throws.
         if (requestCode == 10) {
            PhotoInfo edited = (PhotoInfo)data.getSerializableExtra("key_param1");
            if (edited != null) {
               this.photoList.set(this.selectedIndex, edited);
               (new AsyncLoader(this, 0)).execute(new Void[0]);
            }
         } else if (requestCode == 11) {
            PhotoInfo selected = (PhotoInfo)data.getSerializableExtra("SelFile");
            // The new photo gets its rotation read and its crop fitted to the width and height of
            // the frame at selectedIndex before it replaces the old entry.
            if (selected != null) {
               selected.loadRotation();
               selected.computeCropRect(((FramePart)this.orderInfo.frames.get(this.selectedIndex)).width, ((FramePart)this.orderInfo.frames.get(this.selectedIndex)).height);
               this.photoList.set(this.selectedIndex, selected);
               (new AsyncLoader(this, 0)).execute(new Void[0]);
            }
         } else if (requestCode == 12) {
            ArrayList bookmarks = BookMarkList.bookmarks;
            // Refills only when at least one bookmark exists per frame, so every frame gets a
            // photo.
            if (bookmarks != null && bookmarks.size() >= this.orderInfo.frames.size()) {
               this.fillPhotoList();
               (new AsyncLoader(this, 0)).execute(new Void[0]);
            }
         }
      }

   }

   @Override
   public final void onBackPressed() {
      // A cart item id means the screen was opened from the cart, so back goes there without
      // animation. Otherwise product selection reopens with the key_param1 flag set to true, the
      // design type and the product item.
      if (this.cartItemId > 0L) {
         this.startActivity(new Intent(this, CartActivity.class));
         this.finish();
         this.overridePendingTransition(0, 0);
      } else {
         Intent intent = new Intent(this, ProductPolaroidSelectActivity.class);
         intent.putExtra("key_param1", true);
         intent.putExtra("key_param2", this.designType);
         intent.putExtra("key_param3", this.photoInfo);
         this.startActivity(intent);
         this.finish();
      }

   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if (id == R.id.btn_back) {
         this.onBackPressed();
      } else if (id == R.id.btnCart) {
         this.confirmOrSave();
      } else if (id == R.id.PhotoSelect) {
         this.openPhotoSelector();
      } else if (id == R.id.PhotoEdit) {
         // Edit follows the same selection rule as openPhotoSelector. A single frame is picked
         // automatically; otherwise a valid selectedIndex is required, and a toast is shown
         // instead of opening the editor.
         if (this.orderInfo != null) {
            if (this.orderInfo.frames.size() == 1) {
               this.selectedIndex = 0;
            } else {
               int index = this.selectedIndex;
               if (index < 0 || index >= this.orderInfo.frames.size()) {
                  Toast.makeText(this, "\uc0ac\uc9c4\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
                  return;
               }
            }

            Intent intent = new Intent(this, PhotoEditActivity.class);
            intent.putExtra("key_param1", (Serializable)this.photoList.get(this.selectedIndex));
            this.startActivityForResult(intent, 10);
         }
      } else if (id == R.id.PhotoSave) {
         this.confirmOrSave();
      } else if (id == R.id.setting_option) {
         // The options dialog starts from the current correction and glossy flags, and
         // OutputDismissListener with code 9 receives the dialog when it is dismissed.
         Dialog dialog = new ToggleState(this, this.correctFlag > 0, this.glossy > 0);
         dialog.setOnDismissListener(new OutputDismissListener(9, this, dialog));
         dialog.show();
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_polaroid_setting);
      // Defaults are no cart item (0), design type 0, and both flags on (1).
      this.cartItemId = this.getIntent().getLongExtra("key_param1", 0L);
      this.designType = this.getIntent().getIntExtra("key_param2", 0);
      this.photoInfo = (BookItem)this.getIntent().getSerializableExtra("key_param3");
      this.glossy = this.getIntent().getIntExtra("key_param4", 1);
      this.correctFlag = this.getIntent().getIntExtra("key_param5", 1);
      // Without a product item the screen closes before any views are wired.
      if (this.photoInfo == null) {
         Toast.makeText(this, "\uc798\ubabb\ub41c \uc0ac\uc9c4\uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show();
         this.finish();
         return;
      }

      TextView titleView = (TextView)this.findViewById(R.id.setting_title);
      StringBuilder title = new StringBuilder();
      title.append("폴라로이드 ");
      // Design type 0 and any value other than 1 or 2 get the same name; for example, 5 is shown
      // like 0.
      int type = this.designType;
      String typeName;
      if (type != 0) {
         if (type != 1) {
            if (type != 2) {
               typeName = "오리지널";
            } else {
               typeName = "와이드";
            }
         } else {
            typeName = "미디엄";
         }
      } else {
         typeName = "오리지널";
      }

      title.append(typeName);
      titleView.setText(title.toString());
      this.findViewById(R.id.btn_back).setOnClickListener(this);
      this.findViewById(R.id.btnCart).setOnClickListener(this);
      this.previewImage = (ImageView)this.findViewById(R.id.imgFrames);
      this.findViewById(R.id.PhotoSelect).setOnClickListener(this);
      this.findViewById(R.id.PhotoEdit).setOnClickListener(this);
      this.findViewById(R.id.PhotoSave).setOnClickListener(this);
      // After the option button is shown, loading continues in an AsyncLoader task with code 7.
      this.findViewById(R.id.setting_option).setOnClickListener(this);
      ((ImageView)this.findViewById(R.id.setting_option)).setVisibility(View.VISIBLE);
      (new AsyncLoader(this, 7)).execute(new Void[0]);
   }

   @Override
   public final void onTrimMemory(int level) {
      // Level 20 is TRIM_MEMORY_UI_HIDDEN; work is saved when the app leaves view with every frame
      // filled, unless auto-save is turned off.
      if (level == 20 && this.orderInfo != null && this.photoList.size() == this.orderInfo.frames.size()
            && this.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
         // Here confirmOrSave always takes the AsyncLoader path, because the photo count was just
         // checked against the frame count. A missing auto-save preference counts as enabled.
         this.confirmOrSave();
      }

   }

   /**
    * Chooses which frame the next picked photo will replace, empties the shared bookmark list, and
    * opens the selector for one image. The result returns under request code 11. Does nothing
    * while orderInfo is null.
    */
   public final void openPhotoSelector() {
      if (this.orderInfo != null) {
         if (this.orderInfo.frames.size() == 1) {
            this.selectedIndex = 0;
         } else {
            int index = this.selectedIndex;
            if (index < 0 || index >= this.orderInfo.frames.size()) {
               Toast.makeText(this, "\uc0ac\uc9c4\uc744 \uc120\ud0dd\ud574\uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
               return;
            }
         }

         BookMarkList.bookmarks.clear();
         Intent intent = new Intent(this, SelectMainActivity.class);
         intent.putExtra("IMG_COUNT", 1);
         intent.putExtra("CHANGE_PHOTO", true);
         intent.putExtra("TYPE_PRODUCT", 2);
         this.startActivityForResult(intent, 11);
      }

   }

   /**
    * Saves through an AsyncLoader task with code 29 only when every frame has a photo. Otherwise
    * it shows a ToggleDialogState whose dismissal is handled by PhotoSettingDismissListener in
    * mode 1. Does nothing while orderInfo is null.
    */
   public final void confirmOrSave() {
      if (this.orderInfo == null) {
         return;
      }

      if (this.photoList.size() == this.orderInfo.frames.size()) {
         (new AsyncLoader((Object)this, 29)).execute(new Void[0]);
      } else {
         Dialog dialog = new ToggleDialogState(this);
         dialog.setOnDismissListener(new PhotoSettingDismissListener(this, 1));
         dialog.show();
      }

   }

   /**
    * Rebuilds photoList from BookMarkList.bookmarks in order, one photo per frame, first loading
    * the device photo repository if it is empty. Requires orderInfo to be set.
    */
   public final void fillPhotoList() {
      this.photoList.clear();
      Vector photos = PhotoRepository.photos;
      if (photos == null || photos.size() < 1) {
         PhotoRepository.load(this);
      }

      // With fewer bookmarks than frames, for example 1 and 2, the list ends up shorter than the
      // frame count, so confirmOrSave shows its dialog instead of saving.
      for(int i = 0; i < BookMarkList.bookmarks.size() && i < this.orderInfo.frames.size(); ++i) {
         BookMark bookmark = (BookMark)BookMarkList.bookmarks.get(i);
         PhotoInfo photo = new PhotoInfo();
         int source = bookmark.pageIndex;
         // Source 0 is the device gallery; other sources index into BookMarkList.pending and
         // AppConstants.PATH_PREFIXES.
         if (source == 0) {
            // For source 0, bookId is looked up in the photo repository. The found path is copied
            // only when it is non-null, so photo.path otherwise keeps its default.
            fenralix.app.photoprint.PhotoInfo galleryPhoto = PhotoRepository.findPhoto(bookmark.bookId);
            String path = galleryPhoto.path;
            if (path != null) {
               photo.path = path;
            }

            photo.id = galleryPhoto.id;
         } else {
            // For other sources, bookId is an element index inside the pending page at that source
            // index, and the file name is joined to that source's local directory.
            PhotoItem item = (PhotoItem)((PageElements)BookMarkList.pending.elementAt(source)).elements.elementAt(bookmark.bookId.intValue());
            String path = AppConstants.localDirs[bookmark.pageIndex] + item.fileName;
            if (path != null) {
               photo.path = path;
            }

            photo.id = item.id;
         }

         // Rotation is read before the crop is computed, the same order used for request code 11.
         photo.loadRotation();
         // The loop stops at the last frame, so bookmarks beyond the frame count are not used.
         photo.computeCropRect(((FramePart)this.orderInfo.frames.get(i)).width, ((FramePart)this.orderInfo.frames.get(i)).height);
         this.photoList.add(photo);
      }

   }
}
