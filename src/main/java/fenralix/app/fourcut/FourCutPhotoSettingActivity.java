/*
 * The four-cut print screen. onCreate reads the design and both options from the intent, then
 * takePhotos turns the global bookmark list into photo paths and draws the preview. draw renders
 * the design's frames on a white bitmap at any width, filling them with the photos in order. It
 * serves both the screen and the 1200-wide cart image built in put. cartId carries the cart entry
 * from one put to the next and is cleared when a new set of photos arrives.
 */
package fenralix.app.fourcut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.FramePart;
import app.book.PageLayoutParser;
import app.delivery.ToggleState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import util.AppConstants;
import util.AppUtils;

/**
 * A four-cut print: the design's frames with the picked photos, the two print options (kept in settings), and the
 * order, which puts it in the cart and then offers the cart, another pick of photos (request 12) or a new design.
 */
public class FourCutPhotoSettingActivity extends BaseActivity implements View.OnClickListener {
    /** The print being made: its design and photos. */
    public static final class Session implements Serializable {
        /**
         * The design's file name under FOUR_CUT_XML_DIR, including its ".xml" ending.
         */
        public String design;
        public final ArrayList<String> photos = new ArrayList<>();
    }

    /** The print options as saved with the print. */
    public static final class Settings implements Serializable {
        public int firstOption;
        public int secondOption;
    }

    public final Session session = new Session();
    public final Settings settings = new Settings();
    /**
     * Working copies of the options. onCreate makes them equal to settings, and put and the toggle
     * dialog read these rather than settings.
     */
    public int firstOption;
    public int secondOption;
    /**
     * Reset on every takePhotos call.
     */
    public long startTime;
    public long cartId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_case_photo_setting);
        session.design = getIntent().getStringExtra("design");
        // The chained assignment fills both the working copy and the saved settings from the same
        // extra, with 0 when it is absent.
        firstOption = settings.firstOption = getIntent().getIntExtra("firstOption", 0);
        secondOption = settings.secondOption = getIntent().getIntExtra("secondOption", 0);
        takePhotos();
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btnCart).setOnClickListener(this);
        findViewById(R.id.PhotoEdit).setOnClickListener(this);
        ((android.widget.TextView) findViewById(R.id.PhotoEdit)).setText("옵션");
    }

    void takePhotos() {
        startTime = System.currentTimeMillis();
        // Cleared so that a repeated pick replaces the earlier photos instead of appending to
        // them.
        session.photos.clear();
        for (Object mark : BookMarkList.bookmarks) {
            PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) mark).bookId);
            // Bookmarks whose photo isn't found are skipped, so each later photo moves up one
            // frame.
            if (photo != null) {
                session.photos.add(photo.path);
            }
        }
        ((ImageView) findViewById(R.id.imgFrames)).setImageBitmap(draw(AppUtils.getScreenWidth(this)));
    }

    /** The print at the given width: each frame filled with its photo, on white. */
    public Bitmap draw(int width) {
        PageLayoutParser layout = new PageLayoutParser(AppConstants.FOUR_CUT_XML_DIR + session.design);
        // Converts page units to pixels; a layout with no width keeps a scale of 1.
        float scale = layout.pageWidth > 0 ? width / layout.pageWidth : 1;
        // The bitmap is at least 1x1 because Bitmap.createBitmap rejects a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, (int) (layout.pageHeight * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Frames and photos are paired by index, and the loop stops at the shorter list, leaving
        // extra frames white.
        for (int i = 0; i < layout.frames.size() && i < session.photos.size(); i++) {
            FramePart f = (FramePart) layout.frames.get(i);
            Bitmap photo = AppUtils.decodeBitmap(1000, AppUtils.getRotation(session.photos.get(i)), session.photos.get(i));
            if (photo != null) {
                // The whole photo is stretched into the frame rectangle, and its aspect ratio
                // isn't kept.
                canvas.drawBitmap(photo, null, new RectF(f.x * scale, f.y * scale, (f.x + f.width) * scale, (f.y + f.height) * scale), null);
            }
        }
        return bitmap;
    }

    /** Keeps the options with the print. */
    public void saveSettings() {
        // commit writes synchronously, so the options are on disk when this returns.
        getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit().putInt("fourcut_first_option", settings.firstOption)
                .putInt("fourcut_second_option", settings.secondOption).commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.PhotoEdit) {
            // Each toggle starts on when its option is 1.
            ToggleState options = new ToggleState(this, firstOption == 1, secondOption == 1);
            options.setOnDismissListener(new DismissListener(0, this, options));
            options.show();
        } else if (id == R.id.btnCart) {
            new ProductAsyncTask(this, 38).execute();
        }
    }

    /** The print drawn and put in the cart at the product table's price; off the main thread (ProductAsyncTask 38). */
    public void put() {
        FourcutOrder order = new FourcutOrder();
        // A design "abc.xml" gives the product id "abc".
        order.product.id = session.design.replace(".xml", "");
        // The two options are joined as text, so 1 and 0 give "10".
        order.optionValue = firstOption + "" + secondOption;
        order.detail = String.valueOf(session.photos.size());
        File image = new File(getCacheDir(), "fourcut_product.png");
        // A failed write is only printed; the cart entry is still made with this file path.
        try (FileOutputStream out = new FileOutputStream(image)) {
            draw(1200).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String code = app.helpers.AppUtils.createFourcutCode(order);
        // The returned id replaces cartId, so the next put passes this entry's id.
        cartId = ProductDesigns.putInCart(this, cartId, code, image.getPath(), session,
                "네컷사진 " + order.product.id, "*", ProductDesigns.price(ProductDesigns.productRow(code, "*")));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12 && resultCode == RESULT_OK) {
            // A new photo set clears the stored entry, so the next put passes 0 rather than the
            // earlier id.
            cartId = 0;
            takePhotos();
        }
    }
}
