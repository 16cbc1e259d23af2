/*
 * Handles a tap on an image in the zoom viewer's flip adapter and toggles whether that image is in
 * the shared bookmark list. The tapped position maps through the activity's positions list either
 * to a gallery photo on tab 0 or to an element of the pending page for any other tab. If a
 * bookmark already exists, it is removed and its grid cell is freed. Otherwise the image's size is
 * corrected for rotation and checked against format, side-length, file-size and minimum-size
 * limits. A failed check opens a confirm dialog, and that dialog's dismiss listener finishes the
 * add; an image that passes is added at once.
 */
package fenralix.app.gallery;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import util.AppConstants;

import util.PathUtil;

import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

import android.view.View;

import java.util.ArrayList;

/**
 * Zoom 팝업 내부 이미지 선택 전용 Listener (ImageZoomViewerAiroActivity와 연동)
 */
public final class ZoomAiroClickListener implements View.OnClickListener {

    /**
     * The adapter links back to the activity, whose tabIndex, positions, selectionGrid, sizeGrid
     * and limits drive every decision here.
     */
    public final ImageZoomViewerAiroActivity.ZoomFilpImageAdapter adapter;

    public ZoomAiroClickListener(ImageZoomViewerAiroActivity.ZoomFilpImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must be an Integer adapter position; a missing tag throws
        // NullPointerException on unboxing.
        int pos = (int) (Integer) view.getTag();

        // This new bookmark carries only pageIndex and bookId and serves as the search key for
        // indexOf.
        BookMark bm = new BookMark();
        bm.pageIndex = adapter.activity.tabIndex;
        PhotoInfo pi = null;
        PhotoItem pio = null;

        if (bm.pageIndex == 0) {
            pi = PhotoRepository.photos.elementAt(adapter.activity.positions.get(pos));
            bm.bookId = pi.id;
        } else {
            // Any tab other than 0 indexes BookMarkList.pending by tab number, so tab n reads the
            // elements of pending page n.
            PageElements pe = BookMarkList.pending.elementAt(bm.pageIndex);
            pio = pe.elements.elementAt(adapter.activity.positions.get(pos));
            bm.bookId = pio.id;
        }

        ArrayList<BookMark> bms = BookMarkList.bookmarks;
        // A non-negative index means the image is already selected, so this tap deselects it.
        int index = BookMarkList.indexOf(bms, bm);

        if (index >= 0) {
            // 선택 해제
            BookMark remove = bms.get(index);
            BookMarkList.removeMatching(bms, remove);
            if (adapter.activity.multiSelect) {
                // Gallery photos lose their selected flag; page items have no such flag.
                if (remove.pageIndex == 0) pi.selected = false;
                // A stale row or column outside the current grid is skipped.
                if (remove.startX < adapter.activity.selectionGrid.size()
                        && remove.startY < adapter.activity.selectionGrid.get(remove.startX).size()) {
                    adapter.activity.selectionGrid.get(remove.startX).set(remove.startY, false);
                }
            }
        } else {
            // 선택 추가
            int width, height;

            // Determine dimensions depending on page type
            if (bm.pageIndex == 0) {
                width = pi.width;
                height = pi.height;
            } else {
                width = pio.width;
                height = pio.height;
            }

            // EXIF orientation 보정 (갤러리 사진만)
            if (bm.pageIndex == 0) {
                // A rotation of 90 or 270 with landscape stored sizes swaps them: 4000x3000 with
                // orientation 90 becomes width 3000, height 4000. Sizes already stored as portrait
                // are kept.
                int orientation = util.AppUtils.getRotation(pi.path);
                if (90 == orientation || 270 == orientation) {
                    if (pi.width > pi.height) {
                        int tmp = width; width = height; height = tmp;
                    }
                }
            }

            String ext, sourcePath;
            long fileSize;

            if (bm.pageIndex == 0) {
                // 크기 정보가 없으면 로드
                if (pi.width == 0 || pi.height == 0) {
                    // A width or height of 0 means the size was never read. After loading, width
                    // and height are read again, the same rotation swap is applied, and the
                    // rotation is cached on pi.orientation.
                    pi.loadDimensions();
                    pi.orientation = util.AppUtils.getRotation(pi.path);
                    width = pi.width;
                    height = pi.height;
                    if ((90 == pi.orientation || 270 == pi.orientation) && pi.width > pi.height) {
                        int tmp = width; width = height; height = tmp;
                    }
                }
                ext = pi.extension;
                sourcePath = pi.path;
                fileSize = pi.size;
            } else {
                ext = pio.extension;
                String thumbName = AppConstants.ALBUM_PATHS[bm.pageIndex] + pio.fileName;
                sourcePath = pio.path;
                // The thumbnail name is built as the name followed by the suffix.
                new app.selection.ThumbnailCopyTask(adapter.activity, pio.path, PathUtil.join(thumbName, "_.jpg"), 25).execute();
                // fileSize is set equal to the SIZE threshold used below, and that check is
                // strictly greater, so page items never get a SIZE warning.
                fileSize = 31457280L;
            }

            // A negative side sets the extension to UNKNOWN, which is not in the accepted list and
            // so produces the PNG warning.
            if (width < 0 || height < 0) ext = "UNKNOWN";

            // A maxSelect of 0 means no cap. Otherwise, once the list holds maxSelect bookmarks, a
            // message built from maxSelect is shown and nothing is added.
            if (0 != adapter.activity.maxSelect && bms.size() == adapter.activity.maxSelect) {
                adapter.activity.showMessage(adapter.activity.maxSelect
                        + "\uc7a5\uc758 \uc0ac\uc9c4\uc744 \uc120\ud0dd\ud574 \uc8fc\uc2ed\uc2dc\uc624.");
                return;
            }

            if (adapter.activity.multiSelect) {
                // 남은 공간 찾기 (없으면 0, 0)
                boolean emptyFound = false;
                // The search goes row by row and takes the first false cell;
                // [[true,false],[false,false]] gives (0,1). When every cell is true, i and j stay
                // at 0.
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

                // sizeGrid is read at the same row and column, so it must have a cell at (i, j) or
                // get throws.
                int sizeWidth = adapter.activity.sizeGrid.get(i).get(j).width;
                int sizeHeight = adapter.activity.sizeGrid.get(i).get(j).height;

                // The dialog is configured here but shown only when a check fails; if every check
                // passes, it is dropped and the bookmark is added directly.
                ConfirmDialogInterface dialog = new ConfirmDialogInterface(adapter.activity);
                dialog.isPhotoItem = (bm.pageIndex == 0) ? false : true;
                dialog.sizeWidth = sizeWidth;
                dialog.sizeHeight = sizeHeight;
                dialog.width = width;
                dialog.height = height;
                dialog.style = adapter.activity.dialogStyle;

                final BookMark fbm = bm;
                final PhotoInfo fpi = pi;
                final PhotoItem fpio = pio;
                final int ti = i;
                final int tj = j;

                // The listener receives the chosen cell, so an accepted warning places the
                // bookmark where the search found room.
                dialog.setOnDismissListener(new AiroGridDismissListener(adapter, fbm, fpi, fpio, ti, tj));

                // --- 2. 실제 품질 및 크기 유효성 검사 (ConfirmDialog 연동) ---
                if (!(ext.toLowerCase().equals("jpg") || ext.toLowerCase().equals("jpeg")
                        || ext.toLowerCase().equals("png") || ext.toLowerCase().equals("heic")
                        || ext.toLowerCase().equals("heif"))) {
                    // Only the first failure is reported, in this order: extension, a side over
                    // 13000, file size, then a side below the cell's size. Extensions are compared
                    // in lower case, so JPG and jpg both pass.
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
                    // LOW fires when either side falls short of the cell; 1200x1800 against a
                    // 1500x2000 cell fails on both sides.
                    dialog.fileNames.add(sourcePath);
                    dialog.warnings.add("LOW");
                    dialog.hasWarning = true;
                    dialog.show();
                    return;
                } else {
                    // 선택 확정 (Gallery 사진만 selected 플래그 지정)
                    if (bm.pageIndex == 0) pi.selected = true;
                }

                // An image that passes gets its cell immediately, with checked false, unlike
                // bookmarks added after an accepted warning.
                bm.startX = i;
                bm.startY = j;
                bm.checked = false;
                bms.add(bm);
                adapter.activity.selectionGrid.get(i).set(j, true);
            } else {

                // The shorter side becomes the width, so 3000x2000 turns into width 2000, height
                // 3000 before the comparison with minWidth and minHeight.
                if (width > height) {
                    int tmp = height; height = width; width = tmp;
                }

                ConfirmDialogInterface dialog = new ConfirmDialogInterface(adapter.activity);
                dialog.isPhotoItem = (bm.pageIndex == 0) ? false : true;
                // List mode has no cells, so the activity-wide minimum size is the requirement.
                dialog.sizeWidth = adapter.activity.minWidth;
                dialog.sizeHeight = adapter.activity.minHeight;
                dialog.width = width;
                dialog.height = height;
                dialog.style = adapter.activity.dialogStyle;

                final BookMark fbm = bm;
                final PhotoInfo fpi = pi;
                final PhotoItem fpio = pio;

                dialog.setOnDismissListener(new AiroListDismissListener(adapter, fbm, fpi, fpio));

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
                } else if (width < adapter.activity.minWidth || height < adapter.activity.minHeight) {
                    dialog.fileNames.add(sourcePath);
                    dialog.warnings.add("LOW");
                    dialog.hasWarning = true;
                    dialog.show();
                    return;
                } else {
                    if (bm.pageIndex == 0) pi.selected = true;
                }
                // No cell coordinates are set in list mode.
                bms.add(bm);
            }
            // Reached only after a direct add. With a one-image limit, the first selection closes
            // the viewer and skips the refresh below.
            if (adapter.activity.maxSelect == 1 && BookMarkList.bookmarks.size() == 1) {
                adapter.activity.onBackPressed();
                return;
            }
        }

        // Runs after a deselection or a direct multi-select add; paths that open a dialog have
        // already returned and rely on its dismiss listener.
        adapter.activity.gridAdapter.notifyDataSetChanged();

    }
}
