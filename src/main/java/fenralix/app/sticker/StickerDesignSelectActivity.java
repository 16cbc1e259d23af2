package fenralix.app.sticker;

import fenralix.app.BaseActivity;

/**
 * Stickers: design choice (Product extra).
 */
public class StickerDesignSelectActivity extends BaseActivity {
}
