/*
 * Finishes a grid-mode selection once its confirm dialog closes. If the user accepted, it places
 * the bookmark at the row and column the click handler found and adds it to the shared bookmark
 * list. The click handler builds it with the bookmark, the photo or page item, and the cell
 * coordinates, then attaches it to the dialog. Nothing is recorded until the dialog is dismissed.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import fenralix.app.photoprint.PhotoInfo;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * AiroGridDismissListener: adds the selection to the grid cell when the confirm dialog was accepted.
 */
public final class AiroGridDismissListener implements DialogInterface.OnDismissListener {

    public final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;
    public final int row;
    public final int column;

    public AiroGridDismissListener(ImageZoomViewerActivity.ZoomFilpImageAdapter adapter, BookMark bookMark, PhotoInfo photoInfo, PhotoItem photoItem, int row, int column) {
        this.adapter = adapter;
        this.bookMark = bookMark;
        this.photoInfo = photoInfo;
        this.photoItem = photoItem;
        this.row = row;
        this.column = column;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // The cast requires a ConfirmDialogInterface; any other dialog type throws
        // ClassCastException here.
        ConfirmDialogInterface dialog = ((ConfirmDialogInterface) dialogInterface);

        boolean result = dialog.confirmed;

        if (result == true) {
            // Only gallery photos (page 0) carry a selected flag; page items are left unchanged.
            if (bookMark.pageIndex == 0) photoInfo.selected = true;

            int x1 = row;
            int y1 = column;
            // The cell is stored on the bookmark so a later deselection can clear the same
            // selectionGrid cell.
            bookMark.startX = x1;
            bookMark.startY = y1;
            // checked becomes true only on this accepted-dialog path; a selection that passes
            // every check is added by the click handler with checked false.
            bookMark.checked = true;
            ArrayList<BookMark> locked = BookMarkList.bookmarks;
            locked.add(bookMark);
            adapter.activity.selectionGrid.get(x1).set(y1, true);
        }
        // Runs on both accept and decline, so the grid redraws either way.
        adapter.activity.gridAdapter.notifyDataSetChanged();
    }
}
