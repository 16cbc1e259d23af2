/*
 * Handles a tap on one image in the zoom viewer. It resolves the tapped position to a local photo
 * (tab 0) or to a frame in the pending page list (any other tab), builds a BookMark for it, and
 * checks the image before adding it to the shared BookMarkList.bookmarks. Width and height are
 * first corrected for rotation. They are then checked for format, a 13000-pixel side cap, file
 * size and a minimum size, in that order, and the first failure shows an ImageCheckDialog and
 * stops. In multi-select mode the minimum comes from the first empty cell of the activity's
 * selection grid, which is then marked filled; otherwise it comes from the activity's minWidth and
 * minHeight.
 */
package fenralix.app.gallery;

import android.view.View;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import dialog.ImageCheckDialog;
import app.book.PhotoItem;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import app.selection.ThumbnailCopyTask;
import util.PathUtil;
import util.AppUtils;
import util.AppConstants;
import util.ImageUtil;

/**
 * Holds only the adapter; all the state this click reads or changes lives on the adapter's
 * activity or in static lists.
 */
public final class ZoomItemClickListener implements View.OnClickListener {
    public final ImageZoomViewerDuplicationActivity.ZoomFilpImageAdapter adapter;

    public ZoomItemClickListener(ImageZoomViewerDuplicationActivity.ZoomFilpImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The view tag must hold a boxed Integer position into activity.positions. Any other
        // tag type throws ClassCastException here.
        int index = (Integer) view.getTag();
        BookMark info = new BookMark();
        ImageZoomViewerDuplicationActivity activity = adapter.activity;
        // tabIndex picks the source: 0 reads PhotoRepository.photos, and any other value reads the
        // elements of BookMarkList.pending at that index. The same value is kept in pageIndex,
        // which the later branches test instead.
        int mode = activity.tabIndex;
        info.pageIndex = mode;
        PhotoInfo photo = null;
        app.book.PhotoItem frame = null;
        try {
            if (mode == 0) {
                // positions maps the tapped view position to an index in the source list, so the
                // tag value is never used as a list index directly.
                photo = PhotoRepository.photos.elementAt(activity.positions.get(index));
                info.bookId = photo.id;
            } else {
                frame = (app.book.PhotoItem) ((PageElements) BookMarkList.pending.elementAt(mode)).elements.elementAt(activity.positions.get(index));
                info.bookId = frame.id;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        int width = 0;
        int height = 0;
        if (photo != null) {
            width = photo.width;
            height = photo.height;
            // For example, a photo stored as 4032 x 3024 with rotation 90 becomes 3024 x 4032,
            // while one already stored taller than wide is left as it is.
            int rotation = AppUtils.getRotation(photo.path);
            // a photo turned by 90 or 270 degrees has its sides swapped
            if (90 == rotation || 270 == rotation) {
                if (photo.width > photo.height) {
                    width = photo.height;
                    height = photo.width;
                }
            }
        }
        String name;
        long fileSize;
        String src;
        if (info.pageIndex == 0) {
            // A zero side means the size was never loaded. loadSize and readMetadata fill it in,
            // and width and height are copied again so this click checks the loaded values.
            if (photo.width == 0 || photo.height == 0) {
                photo.loadDimensions();
                photo.orientation = AppUtils.getRotation(photo.path);
                width = photo.width;
                height = photo.height;
                if ((90 == photo.orientation || 270 == photo.orientation) && photo.width > photo.height) {
                    width = photo.height;
                    height = photo.width;
                }
            }
            name = photo.extension;
            src = photo.path;
            fileSize = photo.size;
        } else {
            width = frame.width;
            height = frame.height;
            name = frame.extension;
            // AppConstants.ALBUM_PATHS is indexed by the source mode, so it needs an entry for
            // every non-zero mode.
            String fileName = AppConstants.ALBUM_PATHS[info.pageIndex] + frame.fileName;
            src = frame.path;
            // The thumbnail copy task starts on every click from a non-zero tab, before any check
            // below, so it runs even when the image is refused afterwards.
            new ThumbnailCopyTask(activity, frame.path, PathUtil.join(fileName, "_.jpg"), 26).execute(new Void[0]);
            // server images always pass the file size check
            fileSize = 31457280L;
        }
        // A negative side turns the extension into UNKNOWN, which fails the format check below and
        // reports the PNG error.
        String ext = width < 0 || height < 0 ? "UNKNOWN" : name;
        // A maxSelect of 0 means no cap. Once the bookmark count reaches maxSelect, the click only
        // shows the count message and adds nothing.
        if (activity.maxSelect != 0) {
            int bookmarkCount = BookMarkList.bookmarks.size();
            if (bookmarkCount == activity.maxSelect) {
                activity.showMessage(activity.maxSelect + "장의 사진을 선택해 주십시오.");
                return;
            }
        }
        if (activity.multiSelect) {
            int row = 0;
            int col = 0;
            boolean empty = false;
            // the first cell of the grid that is not filled yet
            for (int i = 0; i < activity.selectionGrid.size(); i++) {
                for (int j = 0; j < activity.selectionGrid.get(i).size(); j++) {
                    if (!activity.selectionGrid.get(i).get(j)) {
                        col = j;
                        row = i;
                        empty = true;
                        break;
                    }
                }
                if (empty) {
                    break;
                }
            }
            // sizeGrid is indexed like selectionGrid, so the chosen cell's size is the minimum
            // this image must reach.
            int w = activity.sizeGrid.get(row).get(col).width;
            int h = activity.sizeGrid.get(row).get(col).height;
            ImageCheckDialog item = new ImageCheckDialog(activity);
            item.serverImage = info.pageIndex != 0;
            item.requiredWidth = w;
            item.requiredHeight = h;
            item.imageWidth = width;
            item.imageHeight = height;
            item.displayMode = activity.dialogStyle;
            // The dismiss listener receives the cell and both source objects, so it works on the
            // same selection this click started.
            item.setOnDismissListener(new DuplicationGridDismissListener(this, info, photo, frame, row, col));
            // Only these five extensions pass, compared case-insensitively, and every other format
            // is reported with the PNG error code. Each check shows the dialog and returns, so at
            // most one error is reported per click.
            if (!ext.toLowerCase().equals("jpg") && !ext.toLowerCase().equals("jpeg") && !ext.toLowerCase().equals("png")
                    && !ext.toLowerCase().equals("heic") && !ext.toLowerCase().equals("heif")) {
                item.paths.add(src);
                item.errors.add("PNG");
                item.hasError = true;
                item.show();
                return;
            }
            if (width > 13000 || height > 13000) {
                item.paths.add(src);
                item.errors.add("HIGH");
                item.hasError = true;
                item.show();
                return;
            }
            // 31457280 bytes is 30 x 1024 x 1024; a size exactly equal to it passes because the
            // test is strictly greater.
            if (fileSize > 31457280L) {
                item.paths.add(src);
                item.errors.add("SIZE");
                item.hasError = true;
                item.show();
                return;
            }
            // Both sides must reach the cell's size. For example, 3000 x 2000 against a 2400 x
            // 2400 cell fails on height.
            if (width < w || height < h) {
                item.paths.add(src);
                item.errors.add("LOW");
                item.hasError = true;
                item.show();
                return;
            }
            // Past all checks the image is accepted with no dialog shown. useCount grows on every
            // accept, while duplicateIds holds each id only once.
            long photoId;
            if (info.pageIndex == 0) {
                photo.useCount++;
                photo.selected = true;
                photoId = photo.id;
            } else {
                frame.useCount++;
                photoId = frame.id;
            }
            // startX holds the grid row and startY the column, so the bookmark records which cell
            // it filled.
            info.startX = row;
            info.startY = col;
            info.checked = false;
            if (!activity.duplicateIds.contains(photoId)) {
                activity.duplicateIds.add(Long.valueOf(photoId));
            }
            BookMarkList.bookmarks.add(info);
            activity.selectionGrid.get(row).set(col, Boolean.TRUE);
        } else {
            // The image is turned to portrait before the checks, for example 4000 x 3000 becomes
            // 3000 x 4000, so minWidth is compared with the short side and minHeight with the long
            // side.
            if (width > height) {
                int shorter = height;
                height = width;
                width = shorter;
            }
            ImageCheckDialog item2 = new ImageCheckDialog(activity);
            item2.serverImage = info.pageIndex != 0;
            item2.requiredWidth = activity.minWidth;
            item2.requiredHeight = activity.minHeight;
            item2.imageWidth = width;
            item2.imageHeight = height;
            item2.displayMode = activity.dialogStyle;
            item2.setOnDismissListener(new DuplicationListDismissListener(this, info, photo, frame));
            if (!ext.toLowerCase().equals("jpg") && !ext.toLowerCase().equals("jpeg") && !ext.toLowerCase().equals("png")
                    && !ext.toLowerCase().equals("heic") && !ext.toLowerCase().equals("heif")) {
                item2.paths.add(src);
                item2.errors.add("PNG");
                item2.hasError = true;
                item2.show();
                return;
            }
            if (width > 13000 || height > 13000) {
                item2.paths.add(src);
                item2.errors.add("HIGH");
                item2.hasError = true;
                item2.show();
                return;
            }
            if (fileSize > 31457280L) {
                item2.paths.add(src);
                item2.errors.add("SIZE");
                item2.hasError = true;
                item2.show();
                return;
            }
            if (width < activity.minWidth || height < activity.minHeight) {
                item2.paths.add(src);
                item2.errors.add("LOW");
                item2.hasError = true;
                item2.show();
                return;
            }
            long photoId;
            if (info.pageIndex == 0) {
                photo.useCount++;
                photo.selected = true;
                photoId = photo.id;
            } else {
                frame.useCount++;
                photoId = frame.id;
            }
            if (!activity.duplicateIds.contains(photoId)) {
                activity.duplicateIds.add(Long.valueOf(photoId));
            }
            BookMarkList.bookmarks.add(info);
        }
        // With a one-photo cap the viewer closes as soon as that photo is taken; otherwise the
        // grid is redrawn to show the new selection.
        if (activity.maxSelect == 1 && BookMarkList.bookmarks.size() == 1) {
            activity.onBackPressed();
            return;
        }
        activity.gridAdapter.notifyDataSetChanged();
    }
}
