/*
 * Runs when the photo check notice closes and, only if the user confirmed it, marks the bookmark
 * as chosen and records it in the shared BookMarkList. It then either hands the photo straight to
 * the host screen as an ID-photo record or, when more than one photo is needed, refreshes the
 * host's list.
 */
package crop;

import android.content.DialogInterface;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * When the photo check notice of a one-photo (crop) screen is confirmed, picks the photo anyway and,
 * when one photo is asked for, hands it to the screen as an ID-photo record (mode 0 landscape,
 * 1 portrait, 2 the ID-photo screen).
 */
public final class CropDismissListener implements DialogInterface.OnDismissListener {
    public final OnItemClickListener clickListener;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;
    public final String path;
    public final int mode;

    public CropDismissListener(OnItemClickListener clickListener, BookMark bookMark, PhotoInfo photoInfo,
                               PhotoItem photoItem, String path, int mode) {
        this.clickListener = clickListener;
        this.bookMark = bookMark;
        this.photoInfo = photoInfo;
        this.photoItem = photoItem;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing without confirming, for example by back or cancel, leaves every selection
        // unchanged.
        if (!((ConfirmDialogInterface) dialog).confirmed) return;
        // The click listener must also be an ActivityHolder, since that is how the host screen is
        // reached.
        PhotoPrintHostActivity activity = ((ActivityHolder) clickListener).host;
        // Only the bookmark of page index 0 marks the photo itself as selected.
        if (bookMark.pageIndex == 0) {
            photoInfo.selected = true;
        }
        bookMark.checked = true;
        // The bookmark goes into a static list that outlives this screen.
        BookMarkList.bookmarks.add(bookMark);
        if (activity.requiredCount == 1) {
            fenralix.app.photoprint.id.PhotoInfo record = new fenralix.app.photoprint.id.PhotoInfo();
            record.path = path;
            record.id = bookMark.bookId;
            // loadRotation runs before onPhotoSelected, so the record is complete when the host
            // receives it.
            record.loadRotation();
            activity.onPhotoSelected(record);
        } else {
            activity.refreshAdapter();
        }
    }
}
