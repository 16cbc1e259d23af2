package fenralix.app.longsticker;

import fenralix.app.BaseActivity;

/**
 * The long sticker order's last step, which makes the product and puts it in the cart.
 */
public class LongStickerMakeProductActivity extends BaseActivity {
}
