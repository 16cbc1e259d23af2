package fenralix.app.download;

import fenralix.app.BaseActivity;

/**
 * Stickers: the sticker list of a sticker edit.
 */
public class StickerMainActivity extends BaseActivity {
}
