package fenralix.app.longsticker;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * The long sticker order's last step, which makes the product and puts it in the cart (opened from the cart or
 * not; its loading task).
 */
public class LongStickerMakeProductActivity extends BaseActivity {
    public boolean fromCart;
    public AsyncTask loadTask;
}
