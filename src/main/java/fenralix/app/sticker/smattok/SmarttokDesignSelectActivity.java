package fenralix.app.sticker.smattok;

import fenralix.app.sticker.StickerDesignSelectActivity;

/**
 * Smart-tok grips: design choice (Product 12), as the stickers'.
 */
public class SmarttokDesignSelectActivity extends StickerDesignSelectActivity {
}
