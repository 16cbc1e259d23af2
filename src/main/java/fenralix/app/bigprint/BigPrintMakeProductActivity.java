package fenralix.app.bigprint;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Big prints: making the product (its type, opened from the cart or not; its loading task).
 */
public class BigPrintMakeProductActivity extends BaseActivity {
    public final Product product = new Product();
    public boolean fromCart;
    public AsyncTask loadTask;

    /** The big print made: its Product number (0 A1, 1 A2, 2 A3). */
    public static final class Product {
        public int type;
    }
}
