/*
 * Edits one tumbler product. The Book passed as tumbler is drawn on a canvas scaled to fit the
 * screen, and photos holds the picture for each frame by index. When productId is positive, photos
 * are taken ready-made from the product's pendingFrames. Otherwise they are prepared from
 * pendingFrames by reading their rotation and fitting a crop to each frame. The select and edit
 * buttons open other screens with request codes 11 and 10; their results replace the chosen slot
 * and rerun ProductAsyncTask with argument 9, while save runs it with argument 8 only when every
 * frame has a photo.
 */
package fenralix.app.tumbler;

import app.book.AluminumState;
import app.book.Book;
import app.book.BookMarkList;
import app.book.FrameImage;

import app.delivery.MessageDialog;
import app.delivery.ToggleDialogState;
import app.delivery.WaitDialog;

import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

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

import fenralix.app.BaseActivity;
import fenralix.app.CartActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ViewClickDispatcher;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.PhotoEditActivity;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

public class TumblerEditActivity extends BaseActivity implements View.OnClickListener {
    public Book tumbler;
    public RelativeLayout canvas;
    public ImageView preview;
    /**
     * Read from the key_param1 extra. A positive value selects the branch that reuses
     * pendingFrames as already prepared photos.
     */
    public long productId = 0;

    /**
     * Pixels per page unit on each axis, set in onCreate. They come out equal because the canvas
     * keeps the page's aspect ratio.
     */
    public float scaleX = 1;
    public float scaleY = 1;
    public ArrayList photos = new ArrayList();
    /**
     * Index of the chosen frame, -1 until one is chosen. changePhoto and the edit button force it
     * to 0 for a single-frame product and reject any value outside the frame range.
     */
    public int selectedIndex = -1;

    public boolean saved = false;
    public boolean fromCart = false;

    public WaitDialog dialogHelper;

    public final ViewClickDispatcher clickListener = new ViewClickDispatcher(this, 14);

    public static AluminumState cache;

    @Override
    public final void onBackPressed() {
        if (fromCart) { // 장바구니에서 온 경우
            Intent intent = new Intent(this, CartActivity.class);
            startActivity(intent);

            finish();
            overridePendingTransition(0, 0);

        } else {
            Intent intent = new Intent(this, TumblerDesignSelectActivity.class);
            startActivity(intent);

            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tumbler_edit);

        fromCart = getIntent().getBooleanExtra("From_Cart", false);
        productId = getIntent().getLongExtra("key_param1", 0);
        tumbler = (Book) getIntent().getSerializableExtra("tumbler");
        // A missing product cannot be laid out, so the screen shows a message, leaves and skips
        // the rest of setup.
        if (tumbler == null) {
            Toast.makeText(this, "잘못된 사진입니다.", Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }
        if (dialogHelper == null) {
            dialogHelper = new WaitDialog(this);
        }

        preview = ((ImageView) findViewById(R.id.imgFrames));
        canvas = ((RelativeLayout) findViewById(R.id.layout_frame_canvas));

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btnCart).setOnClickListener(this);
        findViewById(R.id.PhotoSelect).setOnClickListener(this);
        findViewById(R.id.PhotoEdit).setOnClickListener(this);
        findViewById(R.id.PhotoSave).setOnClickListener(this);

        String adjustText = "";
        // typeCodes and typeNames are parallel arrays. The product code picks the name shown
        // before the title, and an unknown code leaves it empty.
        for (int i=0; i<AppConstants.typeCodes.length; i++) {
            if (AppConstants.typeCodes[i].equals(tumbler.state.code)) {
                adjustText = AppConstants.typeNames[i];
                break;
            }
        }

        ((TextView) findViewById(R.id.txt_product_name)).setText(adjustText+" / "+tumbler.state.title);
        ((TextView) findViewById(R.id.txt_product_name)).setTextColor(getResources().getColor(R.color.tumbler_title));
        // The pattern groups thousands, so a price of 15000 is shown as 15,000 followed by the
        // unit text.
        DecimalFormat df = new DecimalFormat("#,##0");
        ((TextView)findViewById(R.id.txt_product_price)).setText(new StringBuilder().append(df.format(tumbler.state.price)).append("원").toString());

        // The available area is the screen width less 30 dp, and the screen height less the status
        // bar, 171 dp and another 30 dp.
        float w = (float) AppUtils.getScreenWidth(this) - ImageUtil.dpToPx(this, 30.0F);
        float h = (float) (AppUtils.getScreenHeight(this) - AppUtils.getStatusBarHeight(this) - ImageUtil.dpToPx(this, 171.0F)) - ImageUtil.dpToPx(this, 30.0F);
        float ratio = tumbler.pageHeight / tumbler.pageWidth;
        // The page is fitted inside that area while keeping its aspect ratio. For an area of 1000
        // by 1600 px and a 500 by 600 page, the ratio is 1.2 and 1600/1000 = 1.6 is larger. So the
        // height becomes 1200 and both scales are 2.
        if (h / w > ratio) {
            h = ratio * w;
        } else {
            w = h / ratio;
        }
        this.scaleX = (w / tumbler.pageWidth);

        this.scaleY = (h / tumbler.pageHeight);

        RelativeLayout frame = (RelativeLayout)findViewById(R.id.layout_frame);
        RelativeLayout.LayoutParams params_f=(RelativeLayout.LayoutParams)frame.getLayoutParams();
        params_f.width=(int)w;
        params_f.height=(int)h;
        frame.setLayoutParams(params_f);

        // Tappable overlays are created unless the product has exactly one frame; with a single
        // frame, selection defaults to index 0 instead.
        if (tumbler.frames.size() != 1) {
            for (int i=0; i<tumbler.frames.size(); i++) {
                FrameImage frameItem = (FrameImage) tumbler.frames.get(i);

                float frameWidth = frameItem.width * this.scaleX;
                float frameHeight = frameItem.height * this.scaleY;

                float originX = frameItem.x * this.scaleX;
                float originY = frameItem.y * this.scaleY;

                ImageView preview = new ImageView(this);
                // The view is added first so that the RelativeLayout gives it default layout
                // params to read and adjust.
                canvas.addView(preview);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preview.getLayoutParams();

                params.width = ((int) frameWidth);
                params.height = ((int) frameHeight);
                params.leftMargin = ((int) originX);
                params.topMargin = ((int) originY);

                preview.setLayoutParams(params);
                // The frame index is stored as a string tag on each overlay, and all overlays
                // share one click dispatcher.
                preview.setTag(String.valueOf(i));
                preview.setOnClickListener(this.clickListener);

                if (frameItem.angle != 0.0F) {
                    preview.setRotation(frameItem.angle);
                }
            }
        }

        if (productId > 0) {
            // photos becomes the same list object as pendingFrames, so later changes to photos
            // also change the product's pendingFrames.
            photos = this.tumbler.pendingFrames;
            boolean invalid = false;
            for (Object local : photos) {
                if (((PhotoInfo) local).isValidFile() == false) { // 파일 존재하지 않음
                    invalid = true;
                    break;
                }
            }
            if (invalid) { // 사진 삭제된 경우
                // If any file is missing, a message is shown and its dismissal is passed to
                // DialogDismissListener with argument 1.
                Dialog dialog = new MessageDialog(this, "편집에 사용할 이미지가 삭제되었거나 이동되었습니다.\n장바구니에 있는 텀블러를 삭제하시고 새롭게 편집해 주십시오.", 1);
                dialog.setOnDismissListener(new DialogDismissListener(this, 1));
                dialog.show();
            }

        } else {
            photos.clear();
            // The photo repository is loaded only when it is empty.
            if ((PhotoRepository.photos == null) || (PhotoRepository.photos.size() < 1)) {
                PhotoRepository.load(this);
            }

            // Pending frame i is fitted to frame i, so there must be no more pending frames than
            // frames.
            for (int i=0; i<tumbler.pendingFrames.size(); i++) {
                PhotoInfo local = (PhotoInfo) tumbler.pendingFrames.get(i);
                local.loadRotation();
                local.computeCropRect(((FrameImage) this.tumbler.frames.get(i)).width, ((FrameImage) this.tumbler.frames.get(i)).height);

                photos.add(local);
            }
        }

        // In both branches the task runs with argument 9 once photos is set, as it does again
        // after each photo change.
        new ProductAsyncTask(this, 9).execute();
    }

    @Override
    public final void onTrimMemory(int level) {
        // 20 is ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN; the work is saved when the UI is
        // hidden with every frame filled, unless auto save is switched off.
        if (level == 20 && photos.size() == tumbler.frames.size()) {
            if (getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("edit_auto_save_check", true)) {
                save();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 10 returns the edited photo under key_param1 and it replaces the chosen
            // slot; a missing result changes nothing.
            if (requestCode == 10) {
                PhotoInfo local = (PhotoInfo) data.getSerializableExtra("key_param1");
                if (local != null) {
                    photos.set(selectedIndex, local);
                    new ProductAsyncTask(this, 9).execute();
                }
            } else if (requestCode == 11) {
                // Request 11 returns a newly picked photo under SelFile. It is fitted to the
                // chosen frame, then replaces that slot, or is appended to the end if photos is
                // not that long yet.
                PhotoInfo local = (PhotoInfo) data.getSerializableExtra("SelFile");
                if (local != null) {
                    local.loadRotation();
                    local.computeCropRect(((FrameImage) this.tumbler.frames.get(this.selectedIndex)).width, ((FrameImage) this.tumbler.frames.get(this.selectedIndex)).height);
                    if (selectedIndex < photos.size()) {
                        photos.set(selectedIndex, local);
                    } else {
                        photos.add(local);
                    }
                    new ProductAsyncTask(this, 9).execute();
                }
            }
        }
    }

    public final void changePhoto() {
        float maxWidth = 0.0F;
        float maxHeight = 0.0F;

        if (tumbler == null) {
            return;
        } else if (tumbler.frames.size() == 1) {
            selectedIndex = 0;
        } else if (selectedIndex < 0 || selectedIndex >= tumbler.frames.size()) {
            Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Width and height maxima are taken separately, so they may come from different frames.
        // With widths 100 and 150, the width bound is toImageSize(315), since 150 × 2.1 = 315.
        for (int i=0; i < tumbler.frames.size(); i++) {
            if (((FrameImage) tumbler.frames.get(i)).width > maxWidth) {
                maxWidth = ((FrameImage) tumbler.frames.get(i)).width;
            }
            if (((FrameImage) tumbler.frames.get(i)).height > maxHeight) {
                maxHeight = ((FrameImage) tumbler.frames.get(i)).height;
            }
        }

        // Bookmarks are cleared before the picker opens, and the picker is asked for exactly one
        // replacement photo.
        BookMarkList.bookmarks.clear();

        Intent intent = new Intent(this, SelectMainActivity.class);
        intent.putExtra("IMG_COUNT", 1);
        intent.putExtra("CHANGE_PHOTO", true);
        intent.putExtra("MIN_WIDTH", AppUtils.toImageSize((int) (maxWidth * 2.1D)));
        intent.putExtra("MIN_HEIGHT", AppUtils.toImageSize((int) (maxHeight * 2.1D)));
        startActivityForResult(intent, 11);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btnCart) {
            save();
        } else if (id == R.id.PhotoSelect) {
            changePhoto();
        } else if (id == R.id.PhotoEdit) {
            if (tumbler == null) {
                return;
            } else if (tumbler.frames.size() == 1) {
                selectedIndex = 0;
            } else if (selectedIndex < 0 || selectedIndex >= tumbler.frames.size()) {
                Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

            // A frame can be chosen before it has a photo, so editing also needs the index to fall
            // inside photos.
            if (selectedIndex >= photos.size()) {
                Toast.makeText(this, "사진을 선택해주세요.", Toast.LENGTH_SHORT).show();
                return;
            }

            Intent intent = new Intent(this, PhotoEditActivity.class);
            intent.putExtra("key_param1", (Serializable) photos.get(selectedIndex));
            startActivityForResult(intent, 10);
            return;
        }

        // The cart button and the save button both go through save.
        if (id == R.id.PhotoSave) {
            save();
        }
    }

    public final void save() {
        // Every frame must have a photo. Otherwise a dialog is shown whose dismissal goes to
        // DialogDismissListener with argument 0.
        if (photos.size() == tumbler.frames.size()) {
            new ProductAsyncTask(this, 8).execute();
        } else {
            Dialog dialog = new ToggleDialogState(this);
            dialog.setOnDismissListener(new DialogDismissListener(this, 0));
            dialog.show();
        }
    }
}
