package fenralix.app.namesticker;

import fenralix.app.BaseActivity;

/**
 * Name stickers: the edit screen; the home page drops the one kept from an earlier edit.
 */
public class NameStickerEditActivity extends BaseActivity {
    public static NameStickerEditActivity cachedInstance;
}
