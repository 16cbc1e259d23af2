/*
 * Edit screen for a banner order. It reads a BookTemplate from the intent, sizes a preview to fit
 * the screen and, when there are several frames, overlays one tappable ImageView per frame.
 * selectedPhotos is kept index-aligned with bannerInfo.frames, and selectedIndex names the frame
 * that the select and edit actions work on. Photo picking (request 11) and photo editing (request
 * 10) return through onActivityResult, which updates selectedPhotos and reruns PhotoWorkTask with
 * code 12. Saving starts PhotoWorkTask with code 11 only when every frame has a photo; otherwise a
 * confirmation dialog is shown.
 */
package fenralix.app.xbanner;

import util.AppUtils;
import util.ImageUtil;

import app.book.AluminumState;
import app.book.BookMarkList;
import app.book.BookTemplate;
import app.book.FrameItem;

import app.delivery.MessageDialog;
import delivery.SaveConfirmDialog;
import app.delivery.SingleChoiceDialog;

import util.StringUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.polaroid.PhotoWorkTask;

public class XbannerEditActivity extends BaseActivity implements View.OnClickListener {
  public static AluminumState sharedSession;
  /**
   * -1 means no frame has been chosen yet. Single-frame banners force it to 0 before use.
   */
  public int selectedIndex = -1;
  public ArrayList selectedPhotos = new ArrayList();
  /**
   * Positive when an existing item is being edited, which makes onCreate reuse that item's stored
   * photos.
   */
  public long itemId = 0;
  public BookTemplate bannerInfo;
  public ImageView previewImage;
  public RelativeLayout photoContainer;
  /**
   * Factors that convert page units to photo-container pixels. They are set in onCreate and used
   * to place the frame views.
   */
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;
  /**
   * Set from the "From_Cart" extra. Back navigation returns to the cart when it is true and to
   * design selection otherwise.
   */
  public boolean fromCart = false;
  public String[] optionLabels;
  public int selectedOption;
  public boolean unusedFlag = false;
  public final ViewClickDispatcher photoClickListener =
          new ViewClickDispatcher(this, 15);


  @Override
  public final void onBackPressed() {
    // Back always starts an explicit destination and finishes this screen, rather than relying on
    // the back stack.
    if (fromCart) {
      startActivity(new Intent(this, CartActivity.class));
      finish();
      int enterAnim = 0;
      // Passing zero for both animation resources turns the transition animation off.
      overridePendingTransition(enterAnim, 0 /* no anim */);
    } else {
      startActivity(new Intent(this, XbannerDesignSelectActivity.class));
      finish();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.actv_edit_photo_list_v3);
    Intent intent = getIntent();
    fromCart = intent.getBooleanExtra("From_Cart", false);
    itemId = intent.getLongExtra("key_param1", 0);
    bannerInfo = (BookTemplate) intent.getSerializableExtra("Xbanner");
    // Without a template nothing can be laid out, so the screen closes immediately.
    if (bannerInfo == null) {
      Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
      finish();
      return;
    }
    ((TextView) findViewById(R.id.tvParentTitle)).setText("미니배너");
    findViewById(R.id.btnNavigateUp).setOnClickListener(this);
    findViewById(R.id.btnCart).setOnClickListener(this);
    findViewById(R.id.btnOptionSelect).setOnClickListener(this);
    previewImage = (ImageView) findViewById(R.id.imgFrames);
    photoContainer = (RelativeLayout) findViewById(R.id.FrameContent);
    findViewById(R.id.PhotoSelect).setOnClickListener(this);
    findViewById(R.id.PhotoEdit).setOnClickListener(this);
    findViewById(R.id.PhotoSave).setOnClickListener(this);
    updateHeaderText();
    // Available preview area: the screen width minus 38dp, and the screen height minus the status
    // bar, 175dp and another 38dp.
    float shortSide =
            (float) AppUtils.getScreenWidth(this) - ImageUtil.dpToPx(this, 38f);
    float longSide =
            (float)
                    (AppUtils.getScreenHeight(this)
                            - AppUtils.getStatusBarHeight(this)
                            - ImageUtil.dpToPx(this, 175f))
                    - ImageUtil.dpToPx(this, 38f);
    float bookWidth = bannerInfo.pageWidth;
    float bookHeight = bannerInfo.pageHeight;
    // sizeName has the form "<short>x<long>", so "6x13" gives 6 and 13.
    String[] sizeSegments = bannerInfo.settings.sizeName.split("x");
    float sizeShort = Float.parseFloat(sizeSegments[0]);
    float sizeLong = Float.parseFloat(sizeSegments[1]);
    float margin = 30.0f;
    float innerWidth;
    float innerHeight;
    float innerLeft;
    float innerTop;
    // Computes an inner box 30 units in from the page edges along the long axis. Here innerWidth
    // and innerHeight are right and bottom edges, not sizes. For example, a 600x1300 page with
    // size 6x13 gives availableLong 1270, targetShort 1240*6/13 ≈ 572.3, innerLeft ≈ 13.85,
    // innerWidth ≈ 586.15, innerTop 30 and innerHeight 1270.
    if (sizeShort <= sizeLong) {
      float availableLong = bookHeight - margin * 1.0f;
      float targetShort = (availableLong - margin) * sizeShort / sizeLong;
      innerLeft = (bookWidth - targetShort) / 2.0f;
      innerWidth = bookWidth - innerLeft;
      innerTop = margin;
      innerHeight = bookHeight - margin;
    } else {
      // This branch mirrors the math with the axes swapped, centering the box vertically instead
      // of horizontally.
      float availableShort = bookWidth - 1.0f * margin;
      float targetLong = (availableShort - margin) * sizeLong / sizeShort;
      innerTop = (bookHeight - targetLong) / 2.0f;
      innerHeight = bookHeight - innerTop;
      innerWidth = bookWidth - margin;
      innerLeft = margin;
    }
    // Shrinks one side of the preview so it takes the page's aspect. For example, an area of
    // 1000x1800 with ratio 1300/600 ≈ 2.167 gives 1.8 < ratio, so shortSide becomes 1800/2.167 ≈
    // 830.8.
    float ratio = (float) bookHeight / (float) bookWidth;
    if (longSide / shortSide > ratio) {
      longSide = shortSide * ratio;
    } else {
      shortSide = longSide / ratio;
    }
    // After the aspect fit both factors are equal. The lines below turn the edge coordinates into
    // a pixel left, top, width and height.
    float viewScaleX = shortSide / bookWidth;
    float viewScaleY = longSide / bookHeight;
    float viewOffsetX = innerLeft * viewScaleX;
    float scaledInnerWidth = innerWidth * viewScaleX - viewOffsetX;
    float viewOffsetY = innerTop * viewScaleY;
    float scaledInnerHeight = innerHeight * viewScaleY - viewOffsetY;
    // Horizontal padding is 24% of the left offset, and vertical padding is scaled so the padded
    // box keeps the inner box's aspect ratio.
    float innerWidthPadding = 0.24f * viewOffsetX;
    float innerHeightPadding = scaledInnerHeight / scaledInnerWidth * innerWidthPadding;
    RelativeLayout.LayoutParams containerParams =
            (RelativeLayout.LayoutParams) photoContainer.getLayoutParams();
    // The container is the inner box grown by the padding on each side, with its margins moved
    // back by the same padding.
    float containerWidth = innerWidthPadding * 2.0f + scaledInnerWidth;
    containerParams.width = (int) containerWidth;
    float containerHeight = 2.0f * innerHeightPadding + scaledInnerHeight;
    containerParams.height = (int) containerHeight;
    containerParams.leftMargin = (int) (viewOffsetX - innerWidthPadding);
    containerParams.topMargin = (int) (viewOffsetY - innerHeightPadding);
    // Frames are positioned in container pixels, so their coordinates are scaled to the container
    // size rather than the full preview.
    scaleX = containerWidth / bannerInfo.pageWidth;
    scaleY = containerHeight / bannerInfo.pageHeight;
    RelativeLayout.LayoutParams previewParams =
            (RelativeLayout.LayoutParams) findViewById(R.id.FrameRoot).getLayoutParams();
    previewParams.width = (int) shortSide;
    previewParams.height = (int) longSide;
    findViewById(R.id.FrameRoot).setLayoutParams(previewParams);
    // Only multi-frame banners get per-frame views. A single frame is addressed as index 0 by the
    // select and edit actions.
    if (bannerInfo.frames.size() != 1) {
      for (int i = 0; i < bannerInfo.frames.size(); i++) {
        FrameItem frame = (FrameItem) bannerInfo.frames.get(i);
        int scaledWidth = (int) (frame.width * scaleX);
        int scaledHeight = (int) (frame.height * scaleY);
        int scaledLeft = (int) (frame.x * scaleX);
        int scaledTop = (int) (frame.y * scaleY);
        ImageView photoView = new ImageView(this);
        // The view is added first so the container supplies RelativeLayout.LayoutParams for the
        // cast below.
        photoContainer.addView(photoView);
        RelativeLayout.LayoutParams photoParams =
                (RelativeLayout.LayoutParams) photoView.getLayoutParams();
        photoParams.width = scaledWidth;
        photoParams.height = scaledHeight;
        photoParams.leftMargin = scaledLeft;
        photoParams.topMargin = scaledTop;
        photoView.setLayoutParams(photoParams);
        // The string index tag lets photoClickListener tell which frame was tapped.
        photoView.setTag(String.valueOf(i));
        photoView.setOnClickListener(photoClickListener);
      }
    }
    if (itemId > 0) {
      // selectedPhotos now refers to the same list object as bannerInfo.selectedItems, so changes
      // to one show in the other.
      selectedPhotos = bannerInfo.selectedItems;
      Iterator iterator = selectedPhotos.iterator();
      while (iterator.hasNext()) {
        PhotoInfo photo = (PhotoInfo) iterator.next();
        // One missing file is enough: a single dialog is shown and the loop stops.
        if (!photo.isValidFile()) {
          MessageDialog dialog =
                  new MessageDialog(
                          this,
                          "편집에 사용할 이미지가 삭제되었거나 이동되었습니다.\n"
                                  + "장바구니에 있는 미니배너를 삭제하시고 새롭게 편집해 주십시오.",
                          1);
          dialog.setOnDismissListener(new EditDismissListener(this, 0));
          dialog.show();
          break;
        }
      }
    } else {
      // For a new edit, the photos come from the template's selected items, prepared for their
      // frames.
      loadSelectedPhotos();
    }
    // Runs after the layout and photo list are in place, with code 12, the same code used after
    // every photo change.
    PhotoWorkTask task = new PhotoWorkTask(this, 12);
    task.execute(new Void[]{});
    optionLabels = new String[]{"출력 + 거치대", "출력만"};
    // selectedOption is the index into optionLabels, chosen by matching the template's label text.
    if (bannerInfo.label.equals("출력 + 거치대")) {
      selectedOption = 0;
    } else {
      selectedOption = 1;
    }
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // Photo editor result: replaces the photo of the frame being edited.
      if (requestCode == 10) {
        PhotoInfo temp = (PhotoInfo) data.getSerializableExtra("key_param1");
        if (temp != null) {
          selectedPhotos.set(selectedIndex, temp);
          PhotoWorkTask task = new PhotoWorkTask(this, 12);
          task.execute(new Void[]{});
        }
      } else if (requestCode == 11) {
        PhotoInfo temp = (PhotoInfo) data.getSerializableExtra("SelFile");
        if (temp != null) {
          // A newly picked photo gets its rotation and a crop sized for its target frame before it
          // is stored.
          temp.loadRotation();
          temp.computeCropRect(
                  ((FrameItem) bannerInfo.frames.get(selectedIndex)).width,
                  ((FrameItem) bannerInfo.frames.get(selectedIndex)).height);
          // Replaces an existing slot; otherwise the photo is appended at the end of the list.
          if (selectedIndex < selectedPhotos.size()) {
            selectedPhotos.set(selectedIndex, temp);
          } else {
            selectedPhotos.add(temp);
          }
          PhotoWorkTask task = new PhotoWorkTask(this, 12);
          task.execute(new Void[]{});
        }
      } else if (requestCode == 12 && BookMarkList.bookmarks != null) {
        // Reloads only when there are at least as many bookmarks as frames.
        if (BookMarkList.bookmarks.size() >= bannerInfo.frames.size()) {
          loadSelectedPhotos();
          PhotoWorkTask task = new PhotoWorkTask(this, 12);
          task.execute(new Void[]{});
        }
      }
    }
  }

  @Override
  public final void onTrimMemory(int level) {
    // Level 20 is TRIM_MEMORY_UI_HIDDEN. Auto-save therefore runs when the UI leaves the screen,
    // but only if every frame has a photo and the preference is true or unset.
    if (level == 20 && selectedPhotos.size() == bannerInfo.frames.size()) {
      SharedPreferences photoPrefs = getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE);
      String key = "edit_auto_save_check";
      boolean defaultValue = true;
      boolean shouldAutoSave = photoPrefs.getBoolean(key, defaultValue);
      if (shouldAutoSave) {
        confirmSave();
      }
    }
  }

  @Override
  public void onClick(View view) {
    int viewId = view.getId();
    if (viewId == R.id.btnNavigateUp) {
      onBackPressed();
    } else if (viewId == R.id.btnCart) {
      confirmSave();
    } else if (viewId == R.id.PhotoSelect) {
      openPhotoSelector();
    } else if (viewId == R.id.PhotoEdit) {
      if (bannerInfo == null) {
        return;
      }
      if (bannerInfo.frames.size() != 1) {
        // Uses the same frame check as openPhotoSelector, plus the chosen frame must already hold
        // a photo.
        if (selectedIndex < 0 || selectedIndex >= bannerInfo.frames.size()) {
          Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
          return;
        }
      } else {
        selectedIndex = 0;
      }
      if (selectedIndex >= selectedPhotos.size()) {
        Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
        return;
      }
      Intent intent = new Intent(this, PhotoEditActivity.class);
      // The edited photo comes back under the same key in request 10 of onActivityResult.
      intent.putExtra("key_param1", (Serializable) selectedPhotos.get(selectedIndex));
      startActivityForResult(intent, 10);
    } else if (viewId == R.id.PhotoSave) {
      confirmSave();
    } else if (viewId == R.id.btnOptionSelect) {
      SingleChoiceDialog dialog =
              new SingleChoiceDialog(this, optionLabels, selectedOption);
      dialog.title = "옵션 선택";
      dialog.show();
      dialog.setOnDismissListener(new EditDismissListener(this, 2));
    }
  }

  public final void openPhotoSelector() {
    if (bannerInfo == null) {
      return;
    }
    if (bannerInfo.frames.size() != 1) {
      if (selectedIndex < 0 || selectedIndex >= bannerInfo.frames.size()) {
        Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
        return;
      }
    } else {
      selectedIndex = 0;
    }
    // Takes the largest frame width and height across all frames, so one minimum size covers every
    // frame.
    float maxWidth = 0.0f;
    float maxHeight = 0.0f;
    for (int i = 0; i < bannerInfo.frames.size(); i++) {
      if (((FrameItem) bannerInfo.frames.get(i)).width > maxWidth) {
        maxWidth = ((FrameItem) bannerInfo.frames.get(i)).width;
      }
      if (((FrameItem) bannerInfo.frames.get(i)).height > maxHeight) {
        maxHeight = ((FrameItem) bannerInfo.frames.get(i)).height;
      }
    }
    // Clears the shared bookmark list so the selector starts with nothing chosen.
    BookMarkList.bookmarks.clear();
    Intent intent = new Intent(this, SelectMainActivity.class);
    intent.putExtra("IMG_COUNT", 1);
    intent.putExtra("CHANGE_PHOTO", true);
    // The minimum size is 2.1 times the largest frame side. For example, a 500-unit frame passes
    // 1050 to toImageSize.
    intent.putExtra("MIN_WIDTH", AppUtils.toImageSize((int) (maxWidth * 2.1d)));
    intent.putExtra("MIN_HEIGHT", AppUtils.toImageSize((int) (maxHeight * 2.1d)));
    startActivityForResult(intent, 11);
  }

  public final void confirmSave() {
    // Equal counts mean every frame has a photo.
    if (selectedPhotos.size() == bannerInfo.frames.size()) {
      PhotoWorkTask task = new PhotoWorkTask(this, 11);
      task.execute(new Void[]{});
    } else {
      Dialog dialog = new SaveConfirmDialog(this);
      dialog.setOnDismissListener(new EditDismissListener(this, 1));
      dialog.show();
    }
  }

  public final void updateHeaderText() {
    String sizeLabel;
    // Sizes 6x13 and 6x12 get the small-size label, and every other size gets the medium label.
    if (bannerInfo.settings.sizeName.equals("6x13")
            || bannerInfo.settings.sizeName.equals("6x12")) {
      sizeLabel = "소형";
    } else {
      sizeLabel = "중형";
    }
    // The header reads size label, paper type and option label, separated by slashes.
    String paperType = StringUtil.builderOf(sizeLabel, "/")
            .append(bannerInfo.paperType).append("/").append(bannerInfo.label).toString();
    TextView tvOrderName = findViewById(R.id.tvOrderName);
    tvOrderName.setText(paperType);
    tvOrderName.setTextColor(getResources().getColor(R.color.extra_red_color));
    // This pattern groups thousands, so 15000 formats as 15,000.
    DecimalFormat decimalFormat = new DecimalFormat("#,##0");
    TextView tvPrice = findViewById(R.id.tv_order_price);
    StringBuilder builder = new StringBuilder();
    tvPrice.setText(androidx.concurrent.futures.a_2.o(
            decimalFormat, bannerInfo.settings.price, builder, "원"));
  }

  public final void loadSelectedPhotos() {
    // The list is rebuilt from scratch, so it ends up with the same length as selectedItems.
    selectedPhotos.clear();
    // Loads the photo repository only if it holds nothing yet.
    if (PhotoRepository.photos == null || PhotoRepository.photos.size() < 1) {
      PhotoRepository.load(this);
    }
    for (int i = 0; i < bannerInfo.selectedItems.size(); i++) {
      PhotoInfo temp = (PhotoInfo) bannerInfo.selectedItems.get(i);
      temp.loadRotation();
      // Item i is cropped for frame i, so selectedItems must not be longer than frames.
      temp.computeCropRect(
              ((FrameItem) bannerInfo.frames.get(i)).width,
              ((FrameItem) bannerInfo.frames.get(i)).height);
      selectedPhotos.add(temp);
    }
  }
}
