package fenralix.app.canvas;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Canvas frames: making the product (its type, and the task that makes it).
 */
public class CanvasFrameMakeProductActivity extends BaseActivity {
    public final Product product = new Product();
    public AsyncTask loadTask;

    /** The canvas product made. */
    public static final class Product {
        public int productType;
    }
}
