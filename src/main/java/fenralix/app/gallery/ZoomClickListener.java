/*
 * Toggles selection of the image tapped in the zoom viewer and keeps the shared bookmark list, the
 * gallery photo's selected flag and the activity's selection grid in step. The tag indexes
 * positions, which points into the gallery photos on tab 0 or into the pending page's elements on
 * other tabs. Deselection removes the matching bookmark and frees its cell. Selection corrects for
 * rotation, enforces the select limit, and validates format, side length, file size and minimum
 * size. A warning opens a confirm dialog whose dismiss listener completes the add, while an image
 * that passes is added at once.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

import app.selection.ThumbnailCopyTask;

import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

import android.view.View;

import java.util.ArrayList;

/**
 * ImageZoomViewerActivity 전용 선택 클릭 핸들러.
 * 용도: 선택/해제 시 프린트 규격 체크, 경고 팝업, 회전 보정, thumbnailCopy 처리
 */
public final class ZoomClickListener implements View.OnClickListener {

    /**
     * The adapter links back to the activity that owns every list and limit consulted during a
     * click.
     */
    public final ImageZoomViewerActivity.ZoomFilpImageAdapter adapter;

    public ZoomClickListener(ImageZoomViewerActivity.ZoomFilpImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Any out-of-range index in positions, the image lists or the grids ends the click
        // silently; changes already made before the throw stay in place.
        try {
            // The tag holds the adapter position, which is translated through positions before any
            // image list is indexed.
            int pos = (int) (Integer) view.getTag();
            BookMark bookmark = new BookMark();
            bookmark.pageIndex = adapter.activity.tabIndex;
            PhotoInfo photo = null;
            PhotoItem photoItem = null;

            // Tab 0 reads PhotoRepository.photos; any other tab n reads the elements of
            // BookMarkList.pending at n.
            if (bookmark.pageIndex == 0) {
                photo = PhotoRepository.photos.elementAt(adapter.activity.positions.get(pos));
                bookmark.bookId = photo.id;
            } else {
                PageElements pageElements = BookMarkList.pending.elementAt(bookmark.pageIndex);
                photoItem = pageElements.elements.elementAt(adapter.activity.positions.get(pos));
                bookmark.bookId = photoItem.id;
            }

            ArrayList<BookMark> locked = BookMarkList.bookmarks;
            // The new bookmark is the search key: a found index means deselect, and -1 means
            // select.
            int index = BookMarkList.indexOf(locked, bookmark);

            if (index >= 0) {
                // 선택 해제
                BookMark toRemove = locked.get(index);
                // The stored bookmark is used instead of the key because it holds the cell
                // coordinates needed below.
                BookMarkList.removeMatching(locked, toRemove);

                if (adapter.activity.multiSelect) {
                    if (toRemove.pageIndex == 0) photo.selected = false;

                    // Only the row is range-checked here; a column past the end of its row throws
                    // and is absorbed by the surrounding catch.
                    if (toRemove.startX < adapter.activity.selectionGrid.size()) {
                        adapter.activity.selectionGrid.get(toRemove.startX).set(toRemove.startY, false);
                    }
                }
            } else {
                // 선택 추가

                int width, height;

                // Determine dimensions depending on page type
                if (bookmark.pageIndex == 0) {
                    width = photo.width;
                    height = photo.height;
                } else {
                    width = photoItem.width;
                    height = photoItem.height;
                }

                // EXIF orientation 보정 (갤러리 사진만)
                if (bookmark.pageIndex == 0) {
                    // A rotation of 90 or 270 with landscape stored sizes swaps them, so 6000x4000
                    // becomes width 4000, height 6000.
                    int orientation = AppUtils.getRotation(photo.path);

                    if (90 == orientation || 270 == orientation) {
                        if (photo.width > photo.height) {
                            int tmp = width;
                            width = height;
                            height = tmp;
                        }
                    }
                }

                String ext, sourcePath;
                long fileSize;

                // 크기 정보가 없으면 로드
                if (bookmark.pageIndex == 0) {
                    // Width or height of 0 means dimensions were never read; they are loaded here,
                    // and width and height are then taken again from the loaded values with the
                    // same orientation swap.
                    if (photo.width == 0 || photo.height == 0) {
                        photo.loadDimensions();
                        photo.orientation = AppUtils.getRotation(photo.path);
                        width = photo.width;
                        height = photo.height;
                        if ((90 == photo.orientation || 270 == photo.orientation) && photo.width > photo.height) {
                            int tmp = width;
                            width = height;
                            height = tmp;
                        }
                    }
                    ext = photo.extension;
                    sourcePath = photo.path;
                    fileSize = photo.size;
                } else {
                    ext = photoItem.extension;
                    String thumbName = AppConstants.ALBUM_PATHS[bookmark.pageIndex] + photoItem.fileName;
                    sourcePath = photoItem.path;
                    // The copy task is started with execute, and nothing later in this method uses
                    // its result.
                    new ThumbnailCopyTask(adapter.activity, photoItem.path, thumbName + "_.jpg", 24).execute();
                    // fileSize equals the SIZE threshold, and that test is strictly greater, so
                    // page items never trigger SIZE.
                    fileSize = 31457280L;
                }

                // A negative side replaces the extension with UNKNOWN, which fails the extension
                // test and shows the PNG warning.
                if (width < 0 || height < 0) ext = "UNKNOWN";

                // A maxSelect of 0 means no cap. For example, with maxSelect 3 and three bookmarks
                // stored, the limit message is shown and nothing is added.
                if (0 != adapter.activity.maxSelect
                        && locked.size() == adapter.activity.maxSelect) {
                    adapter.activity.showMessage(adapter.activity.maxSelect
                            + "\uc7a5\uc758 \uc0ac\uc9c4\uc744 \uc120\ud0dd\ud574 \uc8fc\uc2ed\uc2dc\uc624.");
                    return;
                }

                if (adapter.activity.multiSelect) {
                    // 남은 공간 찾기 (없으면 0, 0)
                    boolean emptyFound = false;
                    // i and j start at the first cell, so a full grid puts the new image at (0, 0)
                    // even though that cell is already taken.
                    int i = 0, j = 0;
                    for (int row = 0; row < adapter.activity.selectionGrid.size(); row++) {
                        for (int col = 0; col < adapter.activity.selectionGrid.get(row).size(); col++) {
                            if (!adapter.activity.selectionGrid.get(row).get(col)) {
                                i = row;
                                j = col;
                                emptyFound = true;
                                break;
                            }
                        }
                        if (emptyFound) break;
                    }

                    // sizeGrid is read at the same row and column, giving the size the chosen cell
                    // requires.
                    int sizeWidth = adapter.activity.sizeGrid.get(i).get(j).width;
                    int sizeHeight = adapter.activity.sizeGrid.get(i).get(j).height;

                    // Built for every multi-select add but shown only when a check fails.
                    ConfirmDialogInterface dialog = new ConfirmDialogInterface(adapter.activity);
                    dialog.isPhotoItem = (bookmark.pageIndex == 0) ? false : true;
                    dialog.sizeWidth = sizeWidth;
                    dialog.sizeHeight = sizeHeight;
                    dialog.width = width;
                    dialog.height = height;
                    dialog.style = adapter.activity.dialogStyle;

                    final BookMark finalBookmark = bookmark;
                    final PhotoInfo finalPhoto = photo;
                    final PhotoItem finalPhotoItem = photoItem;
                    final int ti = i;
                    final int tj = j;

                    // The cell goes into the listener so an accepted warning still lands in the
                    // cell found above.
                    dialog.setOnDismissListener(new AiroGridDismissListener(adapter, finalBookmark, finalPhoto, finalPhotoItem, ti, tj));

                    // --- 2. 실제 품질 및 크기 유효성 검사 (ConfirmDialog 연동) ---
                    if (!(ext.toLowerCase().equals("jpg") || ext.toLowerCase().equals("jpeg")
                            || ext.toLowerCase().equals("png") || ext.toLowerCase().equals("heic")
                            || ext.toLowerCase().equals("heif"))) {
                        // Only the first failing check is reported, in this order: extension, a
                        // side over 13000, file size, then a side below the cell's size.
                        // Extensions are compared in lower case.
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("PNG");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("HIGH");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (fileSize > 31457280L) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("SIZE");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (width < sizeWidth || height < sizeHeight) {
                        // LOW compares each side with the cell's size; 1000x1500 against 1200x1800
                        // fails on both sides.
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("LOW");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else {
                        // 선택 확정 (Gallery 사진만 selected 플래그 지정)
                        if (bookmark.pageIndex == 0) photo.selected = true;
                    }

                    // With no warning, the bookmark takes its cell directly with checked false;
                    // only a dismiss listener sets checked to true.
                    bookmark.startX = i;
                    bookmark.startY = j;
                    bookmark.checked = false;
                    BookMarkList.bookmarks.add(bookmark);
                    adapter.activity.selectionGrid.get(i).set(j, true);
                } else {
                    // The shorter side is made the width, so landscape and portrait images compare
                    // the same way against minWidth and minHeight.
                    if (width > height) {
                        int tmp = height;
                        height = width;
                        width = tmp;
                    }

                    ConfirmDialogInterface dialog = new ConfirmDialogInterface(adapter.activity);
                    dialog.isPhotoItem = (bookmark.pageIndex == 0) ? false : true;
                    // Without a grid, the requirement is the activity-wide minimum size.
                    dialog.sizeWidth = adapter.activity.minWidth;
                    dialog.sizeHeight = adapter.activity.minHeight;
                    dialog.width = width;
                    dialog.height = height;
                    dialog.style = adapter.activity.dialogStyle;

                    final BookMark finalBookmark = bookmark;
                    final PhotoInfo finalPhoto = photo;
                    final PhotoItem finalPhotoItem = photoItem;

                    dialog.setOnDismissListener(new AiroListDismissListener(adapter, finalBookmark, finalPhoto, finalPhotoItem));

                    // --- 2. 실제 품질 및 크기 유효성 검사 (ConfirmDialog 연동) ---
                    if (!(ext.toLowerCase().equals("jpg") || ext.toLowerCase().equals("jpeg")
                            || ext.toLowerCase().equals("png") || ext.toLowerCase().equals("heic")
                            || ext.toLowerCase().equals("heif"))) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("PNG");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("HIGH");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (fileSize > 31457280L) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("SIZE");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else if (width < adapter.activity.minWidth
                            || height < adapter.activity.minHeight) {
                        dialog.fileNames.add(sourcePath);
                        dialog.warnings.add("LOW");
                        dialog.hasWarning = true;
                        dialog.show();
                        return;
                    } else {
                        if (bookmark.pageIndex == 0) photo.selected = true;
                    }
                    // locked is the same list as BookMarkList.bookmarks, so the size check just
                    // below sees this add.
                    locked.add(bookmark);
                }

                // 단일 선택 모드이고 이것이 첫 선택이면 즉시 종료
                if (adapter.activity.maxSelect == 1 && BookMarkList.bookmarks.size() == 1) {
                    // Returning here also skips the grid refresh because the viewer is leaving.
                    adapter.activity.onBackPressed();
                    return;
                }
            }

            // Refreshes after a deselection or a direct add; the dialog paths have already
            // returned and refresh from their dismiss listeners.
            adapter.activity.gridAdapter.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException ignored) {}
    }

}
