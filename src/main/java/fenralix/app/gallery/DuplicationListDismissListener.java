/*
 * List-mode counterpart of the grid duplication listener. When the confirm dialog was accepted, it
 * raises the chosen image's use count, records its id once in duplicateIds, marks the bookmark
 * checked and appends it to the shared bookmark list. No grid cell is recorded, and the grid
 * refreshes only after an acceptance.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import fenralix.app.photoprint.PhotoInfo;

import android.content.DialogInterface;

public final class DuplicationListDismissListener implements DialogInterface.OnDismissListener {

    /**
     * Used only to reach the activity through its adapter.
     */
    public final ZoomItemClickListener clickListener;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;

    public DuplicationListDismissListener(ZoomItemClickListener clickListener, BookMark bookmark, PhotoInfo photo, PhotoItem photoItem) {
        this.clickListener = clickListener;
        this.bookMark = bookmark;
        this.photoInfo = photo;
        this.photoItem = photoItem;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        // 다이얼로그의 결과 가져오기
        ConfirmDialogInterface dialog = ((ConfirmDialogInterface) dialogInterface);
        boolean result = dialog.confirmed;

        if (result == true) {
            // The id comes from the photo on page 0 and from the page item on any other page,
            // matching the object whose use count is raised.
            long groupId;
            if (bookMark.pageIndex == 0) {
                photoInfo.useCount++;
                photoInfo.selected = true;
                groupId = photoInfo.id;
            } else {
                photoItem.useCount++;
                groupId = photoItem.id;
            }

            // --- Duplication 목록 관리 ---
            if (!clickListener.adapter.activity.duplicateIds.contains(groupId)) {
                // Added only when absent, so repeated selections of one image leave a single
                // entry.
                clickListener.adapter.activity.duplicateIds.add(groupId);
            }

            bookMark.checked = true;

            // 북마크
            BookMarkList.bookmarks.add(bookMark);

            // A decline leaves everything unchanged, so only an acceptance refreshes the grid.
            clickListener.adapter.activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
