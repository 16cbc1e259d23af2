/*
 * Removes one selection of an image that may be selected several times in the duplication zoom
 * viewer. The tapped position resolves to a gallery photo on tab 0 or to a pending page element on
 * other tabs. The most recent bookmark for that id on the current tab is removed, the image's use
 * count drops by one, and its grid cell, if valid, is freed. Nothing changes when the image has no
 * bookmark on this tab.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

import android.view.View;

import java.util.ArrayList;

/**
 * ImageZoomViewerDuplicationActivity 선택 해제 클릭 핸들러.
 * 용도: 중복 선택된 이미지의 마지막 선택을 해제
 */
public final class ZoomDuplicationUnselectListener implements View.OnClickListener {

    public final ImageZoomViewerDuplicationActivity.ZoomFilpImageAdapter adapter;

    public ZoomDuplicationUnselectListener(ImageZoomViewerDuplicationActivity.ZoomFilpImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) (Integer) view.getTag();

        PhotoInfo pi = null;
        PhotoItem pio = null;

        // id is boxed so it can be compared with bookmark ids through equals; groupId holds the
        // same value as a primitive for duplicateIds.
        Long id = null;
        long groupId = 0;

        if (adapter.activity.tabIndex == 0) {
            pi = PhotoRepository.photos.elementAt(adapter.activity.positions.get(pos));
            id = pi.id;
            groupId = pi.id;
        } else {
            PageElements pe = BookMarkList.pending.elementAt(adapter.activity.tabIndex);
            pio = pe.elements.elementAt(adapter.activity.positions.get(pos));
            id = pio.id;
            groupId = pio.id;
        }

        ArrayList<BookMark> bms = BookMarkList.bookmarks;
        int index = -1;
        // The scan runs from the end and picks the latest match; with matches at indexes 1 and 4,
        // the one at 4 is removed.
        for (int i = bms.size() - 1; i >= 0; i--) {
            if (bms.get(i).bookId.equals(id) && bms.get(i).pageIndex == adapter.activity.tabIndex) {
                index = i;
                break;
            }
        }

        if (index >= 0) {
            // 선택 해제
            BookMark remove = bms.get(index);
            BookMarkList.removeLast(bms, remove);
            if (remove.pageIndex == 0) {
                pi.useCount--;
                // selected is cleared only when no selection uses the photo any more; a count of 2
                // drops to 1, and the photo stays selected.
                if (pi.useCount == 0) pi.selected = false;
            } else {
                pio.useCount--;
            }

            // 그리드 선택 칸 비우기
            if (adapter.activity.multiSelect && remove.startX < adapter.activity.selectionGrid.size()
                    && remove.startY < adapter.activity.selectionGrid.get(remove.startX).size()) {
                // The cell is cleared only in multi-select mode and only when both coordinates
                // fall inside the current grid.
                adapter.activity.selectionGrid.get(remove.startX).set(remove.startY, false);
            }

            // --- Duplication 목록 관리 ---
            if (!adapter.activity.duplicateIds.contains(groupId)) {
                // The id is added only if absent, so duplicateIds holds each image at most once.
                adapter.activity.duplicateIds.add(groupId);
            }

            // Refreshes only after a removal; a tap with no matching bookmark changes nothing.
            adapter.activity.gridAdapter.notifyDataSetChanged();
        }
    }
}
