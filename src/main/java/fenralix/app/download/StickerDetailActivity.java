/*
 * Holds the sticker shown and its position as plain fields; all other screen behaviour comes from
 * BaseActivity.
 */
package fenralix.app.download;

import fenralix.app.BaseActivity;
import fenralix.app.sticker.Sticker;

/**
 * Stickers: one sticker's detail; its confirm returns the sticker and its place (STICKER, POS).
 */
public class StickerDetailActivity extends BaseActivity {
    public Sticker sticker;
    public int position;
}
