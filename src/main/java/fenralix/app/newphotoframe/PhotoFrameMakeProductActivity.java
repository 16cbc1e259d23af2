/*
 * Turns the frame design, photo and option handed in as extras into a basket item. onCreate builds
 * the display name, stamps the option on the frame, then starts a ProductAsyncTask (kind 23) whose
 * background work is put(). Back goes through askToStop with kind 23 rather than closing, so
 * leaving while the task runs passes through the stop question.
 */
package fenralix.app.newphotoframe;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import fenralix.app.photoframe.PhotoFrameInfo;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import util.AppUtils;

/**
 * The line frame order's last step ("Product", "Design", "Photo", "Option" extras; "FromCart" when opened from the
 * cart): loadTask puts the frame in the member's basket (its photo as the preview, its option in its name and
 * content) and opens the cart. Back (its button, DispatchClickListener's default) asks whether to stop (fourcut
 * DismissListener 23).
 */
public class PhotoFrameMakeProductActivity extends BaseActivity {
    public final Design design = new Design();
    public boolean fromCart;
    public AsyncTask loadTask;
    public PhotoFrameInfo frame;
    public String name;

    /** The frame design made: its Product number on the design choice. */
    public static final class Design {
        /**
         * Holds the Product extra, or 0 when that extra is absent.
         */
        public int code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 29));
        design.code = getIntent().getIntExtra("Product", 0);
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        frame = (PhotoFrameInfo) getIntent().getSerializableExtra("Design");
        String option = getIntent().getStringExtra("Option");
        // The name is the frame title alone when no option came in, otherwise title, a space and
        // the option; e.g. title "Oak" with option "Gold" gives "Oak Gold".
        name = option == null || option.isEmpty() ? frame.title : frame.title + " " + option;
        // A missing option is stored as an empty string, so the frame never carries null in
        // option.
        frame.option = option == null ? "" : option;
        loadTask = new ProductAsyncTask(this, 23).execute();
    }

    /** Puts the frame in the member's basket, its photo as the preview; off the main thread (ProductAsyncTask 23). */
    public void put() {
        // The photo is decoded with 1200 as the size argument, larger than the editor's 1024
        // preview.
        Bitmap picture = AppUtils.loadBitmap(1200, getIntent().getStringExtra("Photo"));
        frame.putInCart(this, true, name, picture);
    }

    /** Asks whether to go on (fourcut DismissListener 23: stopping goes back to the cart or the design list). */
    @Override
    public void onBackPressed() {
        IxriTraDesignUpdateActivity.askToStop(this, "액자 만들기를 그만두시겠습니까?", 23);
    }
}
