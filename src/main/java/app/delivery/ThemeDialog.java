/*
 * Builds its yes/no question from the font's theme name in quotes and adds no other behaviour to
 * ConfirmDialog2.
 */
package app.delivery;

import android.content.Context;

import app.book.ReaderSettings;

/**
 * Asked when a chosen font is not on the device yet: 예 (confirmed) fetches it (AsyncLoadTask's font modes).
 */
public final class ThemeDialog extends ConfirmDialog2 {
    public ThemeDialog(Context context, ReaderSettings font) {
        super(context, "'" + font.theme + "' 글꼴을 내려받을까요?");
    }
}
