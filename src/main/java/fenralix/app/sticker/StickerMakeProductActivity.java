package fenralix.app.sticker;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Stickers: making the product (opened from the cart or not; its loading task).
 */
public class StickerMakeProductActivity extends BaseActivity {
    public static final StickerDesignUpdateActivity.ProductState productState = new StickerDesignUpdateActivity.ProductState();
    public boolean fromCart;
    public AsyncTask loadTask;
}
