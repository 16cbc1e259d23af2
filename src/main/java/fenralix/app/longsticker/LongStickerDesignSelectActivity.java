package fenralix.app.longsticker;

import fenralix.app.BaseActivity;

/**
 * Long stickers: design choice (Product extra).
 */
public class LongStickerDesignSelectActivity extends BaseActivity {
}
