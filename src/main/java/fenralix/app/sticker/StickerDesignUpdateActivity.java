package fenralix.app.sticker;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Stickers: the design update screen (the product being made, and its loading task).
 */
public class StickerDesignUpdateActivity extends BaseActivity {
    public static final ProductState state = new ProductState();
    public AsyncTask loadTask;

    /** The sticker product being made (its Product number). */
    public static final class ProductState {
        public int product;
    }
}
