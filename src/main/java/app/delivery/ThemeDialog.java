package app.delivery;

import android.content.Context;

import app.book.ReaderSettings;

/**
 * Asked when a chosen font comes with its own theme: 예 (confirmed) applies the theme too.
 */
public final class ThemeDialog extends ConfirmDialog2 {
    public ThemeDialog(Context context, ReaderSettings font) {
        super(context, "'" + font.theme + "' 테마를 함께 적용할까요?");
    }
}
