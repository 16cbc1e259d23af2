package fenralix.app.namesticker;

import fenralix.app.BaseActivity;

/**
 * Name stickers: layout choice for a size (size extra, "39x13" or "30x10").
 */
public class NameStickerSizeLayoutActivity extends BaseActivity {
}
