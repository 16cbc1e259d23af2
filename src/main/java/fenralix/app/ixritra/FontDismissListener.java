package fenralix.app.ixritra;

import android.content.DialogInterface;

import app.book.ReaderSettings;
import app.delivery.ThemeDialog;

/**
 * After the settings' font picker asked about a font that comes with a theme: confirmed, the font becomes the
 * book's font.
 */
public final class FontDismissListener implements DialogInterface.OnDismissListener {
    public final SettingDismissListener listener;
    public final ReaderSettings font;
    public final int mode;

    public FontDismissListener(SettingDismissListener listener, ReaderSettings font, int mode) {
        this.listener = listener;
        this.font = font;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (((ThemeDialog) dialog).confirmed) {
            listener.activity.selectedFont = font;
            listener.activity.fontText.setText(font.theme);
        }
    }
}
