package fenralix.app.longsticker;

import fenralix.app.BaseActivity;

/**
 * The long sticker's design download screen.
 */
public class LongStickerDesignUpdateActivity extends BaseActivity {
}
