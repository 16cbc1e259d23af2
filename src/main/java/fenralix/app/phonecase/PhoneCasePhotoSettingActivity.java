/*
 * Shows a phone case with the picked photos laid into its frames and puts it in the cart. onCreate
 * builds the case layout from the phoneSize and caseId extras, turns each bookmark that
 * PhotoRepository still finds into an ImageFile with its rotation, and draws the case at screen
 * width. Edit sends the layout and photos to PhoneCaseEditActivity with request 1 and redraws with
 * the returned list; cart runs ProductAsyncTask 32, and put looks up the price, renders the case
 * at 1200 pixels to a cache PNG and adds it to the cart.
 */
package fenralix.app.phonecase;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.book.BackgroundAsset;
import app.book.BackgroundImage2;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.FrameSpec;
import app.book.ImageFile;
import app.book.PageData;
import app.book.ProductInfo;
import casecheck.CaseNote9Checker;
import casecheck.CaseStorage;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppUtils;

/**
 * The phone case with the picked photos in its frames (extras phoneSize, caseId, caseType 1 hard / 2 bumper): edit
 * opens the case editor (its result comes back under key_param_array), cart puts the drawn case in the cart at its phone
 * size's price.
 */
public class PhoneCasePhotoSettingActivity extends BaseActivity implements View.OnClickListener {
    public String phoneSize;
    public String caseId;
    public int caseType;
    /** The phone size's price (its product's discount price in the case lists), read when the case is put in the cart. */
    public int price;
    public PageData caseInfo;
    /**
     * Photo i goes into frame i; surplus photos or frames are skipped when drawing.
     */
    public ArrayList<ImageFile> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_case_photo_setting);
        AppUtils.initPaths(this);
        phoneSize = getIntent().getStringExtra("phoneSize");
        caseId = getIntent().getStringExtra("caseId");
        // Defaults to 1 when the extra is absent, which also picks the hard case caption.
        caseType = getIntent().getIntExtra("caseType", 1);
        caseInfo = new PageData(phoneSize, caseId);
        for (Object mark : BookMarkList.bookmarks) {
            PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) mark).bookId);
            // Bookmarks whose photo is not found are dropped, so later photos shift down one
            // frame.
            if (photo != null) {
                ImageFile file = new ImageFile();
                file.path = photo.path;
                file.width = photo.width;
                file.height = photo.height;
                file.rotation = AppUtils.getRotation(photo.path);
                photos.add(file);
            }
        }
        ((TextView) findViewById(R.id.txt_product_name)).setText((caseType == 2 ? "범퍼케이스 " : "하드케이스 ") + phoneSize);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btnCart).setOnClickListener(this);
        findViewById(R.id.PhotoEdit).setOnClickListener(this);
        showCase();
    }

    /** Draws the case at the given width: backgrounds, each frame's photo filling it, then the icons. */
    public Bitmap drawCase(int width) {
        // Page units to pixels: width 1200 and a page 600 wide give scale 2, and the height is
        // scaled the same, so the aspect is kept.
        float scale = width / caseInfo.pageWidth;
        // Each side is at least 1 pixel, since createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, (int) (caseInfo.pageHeight * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Layers go backgrounds, then photos, then icons, so icons sit on top of the photos.
        for (Object item : caseInfo.backgrounds) {
            BackgroundImage2 b = (BackgroundImage2) item;
            draw(canvas, BitmapFactory.decodeFile(b.localPath()), b.x, b.y, b.width, b.height, scale, false);
        }
        for (int i = 0; i < caseInfo.frames.size() && i < photos.size(); i++) {
            FrameSpec f = (FrameSpec) caseInfo.frames.get(i);
            ImageFile photo = photos.get(i);
            draw(canvas, AppUtils.decodeBitmap(1000, photo.rotation, photo.path), f.x, f.y, f.width, f.height, scale, true);
        }
        for (Object item : caseInfo.icons) {
            BackgroundAsset icon = (BackgroundAsset) item;
            draw(canvas, BitmapFactory.decodeFile(icon.localPath()), icon.x, icon.y, icon.width, icon.height, scale, false);
        }
        return bitmap;
    }

    /**
     * Draws image into the scaled rectangle, clipped to it; a null image, as decodeFile gives for
     * a missing file, draws nothing.
     */
    public static void draw(Canvas canvas, Bitmap image, float x, float y, float w, float h, float scale, boolean fill) {
        if (image == null) {
            return;
        }
        RectF rect = new RectF(x * scale, y * scale, (x + w) * scale, (y + h) * scale);
        // save and restore limit the clip to this one image.
        canvas.save();
        canvas.clipRect(rect);
        if (fill) {
            // The larger ratio makes the image cover the frame while the clip cuts the overflow: a
            // 100x50 frame and a 400x400 photo give cover max(0.25, 0.125) = 0.25, drawn 100x100
            // centred, with 25 cut top and bottom.
            float cover = Math.max(rect.width() / image.getWidth(), rect.height() / image.getHeight());
            float dw = image.getWidth() * cover;
            float dh = image.getHeight() * cover;
            rect = new RectF(rect.centerX() - dw / 2, rect.centerY() - dh / 2, rect.centerX() + dw / 2, rect.centerY() + dh / 2);
        }
        canvas.drawBitmap(image, null, rect, null);
        canvas.restore();
    }

    public void showCase() {
        ((ImageView) findViewById(R.id.imgFrames)).setImageBitmap(drawCase(AppUtils.getScreenWidth(this)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.PhotoEdit) {
            Intent intent = new Intent(this, PhoneCaseEditActivity.class);
            intent.putExtra("PHONE_CASE_INFO", caseInfo);
            intent.putExtra("key_param_array", photos);
            startActivityForResult(intent, 1);
        } else if (id == R.id.btnCart) {
            new ProductAsyncTask(this, 32).execute();
        }
    }

    /** The phone size's price (the case lists, fetched when not kept); the drawn case put in the cart (ProductAsyncTask 32). */
    public void put() {
        // Hard or bumper lists are combined; if several entries share the phone size the last
        // one's price wins, and price is left as it was when none match.
        ArrayList<ProductInfo> sizes = CaseStorage.getProducts(this, caseType);
        sizes.addAll(CaseNote9Checker.loadProducts(this, caseType));
        for (ProductInfo size : sizes) {
            if (size.size.equals(phoneSize)) {
                price = ProductDesigns.price(size.discountPrice);
            }
        }
        File image = new File(getCacheDir(), "phonecase_product.png");
        // A failed write is only logged, and the cart entry still gets the file path.
        try (FileOutputStream out = new FileOutputStream(image)) {
            drawCase(1200).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order string is UU, phone size, case id and case type, each followed by a comma.
        ProductDesigns.putInCart(this, 0, "UU," + phoneSize + "," + caseId + "," + caseType + ",", image.getPath(), photos,
                (caseType == 2 ? "범퍼케이스 " : "하드케이스 ") + phoneSize, phoneSize, price);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit with data replaces photos; a cancelled edit keeps the current
        // ones.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            photos = (ArrayList<ImageFile>) data.getSerializableExtra("key_param_array");
            showCase();
        }
    }
}
