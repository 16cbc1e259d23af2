package fenralix.app.sticker.tincase;

import fenralix.app.sticker.StickerDesignSelectActivity;

/**
 * Tin cases: design choice (Product 9, 10, 11 for small, middle, large; selcategorycode extra), as the stickers'.
 */
public class StickerTincaseDesignSelectActivity extends StickerDesignSelectActivity {
}
