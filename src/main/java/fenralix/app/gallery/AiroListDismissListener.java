/*
 * Finishes a list-mode selection, which has no grid, after its confirm dialog closes. On
 * acceptance it marks a gallery photo as selected, flags the bookmark as checked and appends it to
 * the shared bookmark list. Unlike the grid variant it records no cell and refreshes the grid only
 * after an acceptance.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import fenralix.app.photoprint.PhotoInfo;

import android.content.DialogInterface;

/**
 * AiroListDismissListener: adds the selection when the confirm dialog was accepted.
 */
public final class AiroListDismissListener implements DialogInterface.OnDismissListener {

    public final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;

    public AiroListDismissListener(ImageZoomViewerActivity.ZoomFilpImageAdapter adapter, BookMark bookMark, PhotoInfo photoInfo, PhotoItem photoItem) {
        this.adapter = adapter;
        this.bookMark = bookMark;
        this.photoInfo = photoInfo;
        this.photoItem = photoItem;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // The dialog must be a ConfirmDialogInterface, or the cast throws ClassCastException.
        ConfirmDialogInterface dialog = ((ConfirmDialogInterface) dialogInterface);

        boolean result = dialog.confirmed;

        if (result == true) {
            if (bookMark.pageIndex == 0) photoInfo.selected = true;

            bookMark.checked = true;
            BookMarkList.bookmarks.add(bookMark);

            // A decline changes no list or flag, so the refresh happens only here.
            adapter.activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
