/*
 * Finishes a grid-mode selection that may repeat an image already chosen, once its confirm dialog
 * closes. On acceptance it raises the use count of the gallery photo or page item and places the
 * bookmark at the given row and column. It also adds the image's id to the activity's duplicateIds
 * if it is not already there, then appends the bookmark to the shared list.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import fenralix.app.photoprint.PhotoInfo;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class DuplicationGridDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Used only to reach the activity through its adapter.
     */
    public final ZoomItemClickListener clickListener;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;
    public final int row;
    public final int column;

    public DuplicationGridDismissListener(ZoomItemClickListener clickListener, BookMark bookmark, PhotoInfo photo, PhotoItem photoItem, int i, int j) {
        this.clickListener = clickListener;
        this.bookMark = bookmark;
        this.photoInfo = photo;
        this.photoItem = photoItem;
        this.row = i;
        this.column = j;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // 다이얼로그의 결과 가져오기
        ConfirmDialogInterface dialog = ((ConfirmDialogInterface) dialogInterface);
        boolean result = dialog.confirmed;

        if (result == true) {

            // groupId is the photo's id on page 0 and the page item's id on other pages; the same
            // value identifies the image in duplicateIds.
            long groupId;
            if (bookMark.pageIndex == 0) {
                // Each accepted selection adds one use, so a photo chosen twice ends with a
                // useCount of 2.
                photoInfo.useCount++;
                photoInfo.selected = true;
                groupId = photoInfo.id;
            } else {
                photoItem.useCount++;
                groupId = photoItem.id;
            }

            int x1 = row;
            int y1 = column;
            bookMark.startX = x1;
            bookMark.startY = y1;
            bookMark.checked = true;

            // --- Duplication 목록 관리 ---
            if (!clickListener.adapter.activity.duplicateIds.contains(groupId)) {
                // The contains check keeps each id in duplicateIds once, however many times the
                // image is selected.
                clickListener.adapter.activity.duplicateIds.add(groupId);
            }

            // 북마크
            ArrayList<BookMark> locked = BookMarkList.bookmarks;
            locked.add(bookMark);
            // Marking the cell taken stops the next free-cell search from choosing it again.
            clickListener.adapter.activity.selectionGrid.get(x1).set(y1, true);
        }
        // Also runs on decline, when nothing else has changed.
        clickListener.adapter.activity.gridAdapter.notifyDataSetChanged();
    }
}
