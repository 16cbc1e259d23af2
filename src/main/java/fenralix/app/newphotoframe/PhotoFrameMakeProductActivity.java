package fenralix.app.newphotoframe;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * The line frame order's last step, which makes the product and puts it in the cart (its design, opened from the
 * cart or not; its loading task).
 */
public class PhotoFrameMakeProductActivity extends BaseActivity {
    public final Design design = new Design();
    public boolean fromCart;
    public AsyncTask loadTask;

    /** The frame design made: its Product number on the design choice. */
    public static final class Design {
        public int code;
    }
}
