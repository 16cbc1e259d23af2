/*
 * Runs when the download-cancel confirmation from ThemeItemClickListener2 closes, and acts only if
 * the user confirmed. It cancels each download task not already cancelled, then goes on with the
 * tapped theme. For a new book it builds a BookDocument from the theme and cover mode, clears the
 * bookmarks and opens photo selection with request code 11. Otherwise it returns the theme's
 * subtitle, scale and title as an OK result and finishes the activity.
 */
package fenralix.app.ixritra;

import app.book.BookDocument;
import app.book.BookMarkList;
import app.book.PageSettings;

import util.AppConstants;

import app.delivery.ConfirmDialog2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.Iterator;

public final class ThemeDialogDismissListener implements DialogInterface.OnDismissListener {

    public final ThemeItemClickListener2 itemListener;

    public final PageSettings theme;

    public ThemeDialogDismissListener(ThemeItemClickListener2 listener, PageSettings theme) {
        this.itemListener = listener;
        this.theme = theme;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The user agreed to cancel the running theme downloads
        if (((ConfirmDialog2) dialog).confirmed) {
            Intent intent;
            IxriTraThemeMainActivity.ThemeAdapter adapter = itemListener.adapter;
            Iterator<DownloadThemeTask> iter = adapter.activity.downloadTasks.iterator();
            while (iter.hasNext()) {
                DownloadThemeTask task = iter.next();
                // Tasks already cancelled are skipped; the tasks stay in downloadTasks, since the
                // list is not cleared here.
                if (!task.isCancelled()) {
                    task.cancel(true);
                }
            }
            if (adapter.activity.newMake) {
                adapter.activity.ixriTra = new BookDocument();
                adapter.activity.ixriTra.coverMode = adapter.activity.coverMode;
                // photoCount is looked up by coverMode, so coverMode must be a valid index into
                // AppConstants.photoCounts.
                adapter.activity.ixriTra.photoCount = AppConstants.photoCounts[adapter.activity.ixriTra.coverMode];
                adapter.activity.ixriTra.coverIndex = theme.quality;
                adapter.activity.ixriTra.bookName = theme.subtitle;
                adapter.activity.ixriTra.pageStyle = theme.scale;
                // The bookmark list is static, so it is cleared so that the new book starts with
                // none.
                BookMarkList.bookmarks.clear();
                intent = new Intent(adapter.activity, PhotoSelectMainActivity.class);
                intent.putExtra("PHOTO_BOOK", adapter.activity.ixriTra);
                intent.putExtra("NEW_MAKE", adapter.activity.newMake);
                adapter.activity.startActivityForResult(intent, 11);
            } else {
                intent = new Intent();
                intent.putExtra("themename", theme.subtitle);
                intent.putExtra("islocal", theme.scale);
                intent.putExtra("strthemename", theme.title);
                adapter.activity.setResult(Activity.RESULT_OK, intent);
                adapter.activity.finish();
            }
        }
    }
}
