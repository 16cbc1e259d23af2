/*
 * Runs when the confirm dialog for an unfetched settings font closes.
 */
package fenralix.app.ixritra;

import android.content.DialogInterface;

import app.book.ReaderSettings;
import app.delivery.ThemeDialog;
import fenralix.app.newcalendar.AsyncLoadTask;

/**
 * After the settings' font picker asked about a font not fetched yet: confirmed, AsyncLoadTask 11 fetches it and
 * makes it the book's font.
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
        // The dialog must be a ThemeDialog; closing it without confirming starts nothing.
        if (((ThemeDialog) dialog).confirmed) {
            new AsyncLoadTask(listener.activity, font, 11).execute();
        }
    }
}
