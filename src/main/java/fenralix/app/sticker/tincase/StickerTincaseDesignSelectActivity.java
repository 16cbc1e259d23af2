package fenralix.app.sticker.tincase;

import fenralix.app.BaseActivity;

/**
 * Tin cases: design choice (Product, selcategorycode extras).
 */
public class StickerTincaseDesignSelectActivity extends BaseActivity {
}
