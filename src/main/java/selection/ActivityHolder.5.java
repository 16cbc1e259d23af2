package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import fenralix.app.gallery.GalleryDismissListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photopack.PhotoPackDismissListener;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.id.IdPhotoItem;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import common.PathUtil;

/**
 * Routes gallery clicks for three picker screens. Each handler casts host to its own activity
 * type, so it must only run when host is that type, or the cast throws ClassCastException.
 */
public final class ActivityHolder extends OnItemClickListener {
    public final PhotoPrintHostActivity host;

    /**
     * View type 2 picks one photo and view type 1 toggles a row group; any other type is ignored.
     * A pick that fails a check shows the error dialog and returns before any bookmark or flag is
     * changed.
     */
    private final void onOutputItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs the base listener first, before any selection state is read or changed.
        super.onItemClick(adapter, view, position);
        OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) this.host;
        int type = activity.adapter.getItemViewType(position);
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.adapter.getData().get(position)).photoIndex;
                // When selectionEnabled is false, a photo click does nothing.
                if (activity.selectionEnabled) {
                    BookMark bookmark = new BookMark();
                    int groupIndex = activity.groupIndex;
                    bookmark.pageIndex = groupIndex;
                    PhotoItem photoItem = null;
                    PhotoInfo photoInfo;
                    // Group 0 reads from the device photo list; any other group reads the elements
                    // of that pending page, so photoIndex must be in range for the chosen source.
                    if (groupIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                        bookmark.bookId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(groupIndex)).elements.elementAt(photoIndex);
                        bookmark.bookId = photoItem.bookId;
                        photoInfo = null;
                    }
                    // Refuses the pick once the bookmark count has reached maxCount, and shows a
                    // toast that names the count.
                    if (BookMarkList.bookmarks.size() == activity.maxCount) {
                        activity.showToast(activity.maxCount + "장의 사진을 선택해 주십시오.");
                        return;
                    }
                    int selectedImageWidth = photoInfo.width;
                    int selectedImageHeight = photoInfo.height;
                    int rotation = ImageUtil.getRotation(photoInfo.path);
                    // A photo turned by 90 or 270 degrees keeps its longer side as the height
                    if (90 == rotation || 270 == rotation) {
                        int width = photoInfo.width;
                        int height = photoInfo.height;
                        if (width > height) {
                            selectedImageHeight = width;
                            selectedImageWidth = height;
                        }
                    }
                    String tempMsg;
                    String tempPath;
                    long tempSize;
                    if (bookmark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadDimensions();
                            photoInfo.rotation = AppUtils.readRotation(photoInfo.path);
                        }
                        tempMsg = photoInfo.name;
                        tempPath = photoInfo.path;
                        tempSize = photoInfo.fileSize;
                    } else {
                        selectedImageWidth = photoItem.width;
                        selectedImageHeight = photoItem.height;
                        tempMsg = photoItem.name;
                        // Picks the thumbnail prefix by pageIndex, so pageIndex must be a valid
                        // index into prefixes.
                        String thumbName = AppConstants.prefixes[bookmark.pageIndex] + photoItem.fileName;
                        tempPath = photoItem.path;
                        // This load starts before the checks below, so it runs even if the photo
                        // is then rejected.
                        new AsyncLoadTask(activity, photoItem.id, PathUtil.buildPath(thumbName, "_.jpg"), 8).execute(new Void[0]);
                        // Page items get exactly the 31457280 byte (30 × 1024 × 1024) limit, and
                        // the size check uses a strict greater-than, so a page item never fails
                        // the SIZE check.
                        tempSize = 31457280L;
                    }
                    // A negative width or height forces the format to "UNKNOWN", which then fails
                    // the format check.
                    String format = selectedImageWidth < 0 || selectedImageHeight < 0 ? "UNKNOWN" : tempMsg;
                    // Find the first slot that is not filled yet
                    int rowGroup = 0;
                    int colIdx = 0;
                    boolean foundEmpty = false;
                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                        for (int j = 0; j < ((ArrayList) activity.selectedFlags.get(i)).size(); j++) {
                            if (!((Boolean) ((ArrayList) activity.selectedFlags.get(i)).get(j))) {
                                rowGroup = i;
                                colIdx = j;
                                foundEmpty = true;
                                break;
                            }
                        }
                        if (foundEmpty) {
                            break;
                        }
                    }
                    // The minimum size comes from the slot being filled, so each slot can need a
                    // different resolution.
                    int minWidth = ((PhotoSize) ((ArrayList) activity.sizeGroups.get(rowGroup)).get(colIdx)).width;
                    int minHeight = ((PhotoSize) ((ArrayList) activity.sizeGroups.get(rowGroup)).get(colIdx)).height;
                    ConfirmDialogInterface loadingDialog = new ConfirmDialogInterface(activity);
                    // The ratio is fixed only for the postcard and poster product types and for
                    // productCode 22; every other product gets a free ratio.
                    if (!AppUtils.getProductType(activity.productDetail.productCode).equals("postcard") && !AppUtils.getProductType(activity.productDetail.productCode).equals("poster") && activity.productDetail.productCode != 22) {
                        loadingDialog.fixedRatio = false;
                    } else {
                        loadingDialog.fixedRatio = true;
                    }
                    if (bookmark.pageIndex == 0) {
                        loadingDialog.groupSelection = false;
                    } else {
                        loadingDialog.groupSelection = true;
                    }
                    loadingDialog.minWidth = minWidth;
                    loadingDialog.minHeight = minHeight;
                    loadingDialog.width = selectedImageWidth;
                    loadingDialog.height = selectedImageHeight;
                    // The listener is attached before any show() call, so it also receives the
                    // dismiss of the error dialogs below.
                    loadingDialog.setOnDismissListener(new SelectionDismissListener(this, bookmark, photoInfo, photoItem, rowGroup, colIdx, position, 13));
                    // The checks run in a fixed order (format, over 13000 px, file size, under the
                    // minimum), and only the first failure is reported. The format match ignores
                    // case and accepts jpg, jpeg, png, heic and heif.
                    if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg") && !format.toLowerCase().equals("png") && !format.toLowerCase().equals("heic") && !format.toLowerCase().equals("heif")) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("PNG");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (selectedImageWidth > 13000 || selectedImageHeight > 13000) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("HIGH");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (tempSize > 31457280L) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("SIZE");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (selectedImageWidth < minWidth || selectedImageHeight < minHeight) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("LOW");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else {
                        if (bookmark.pageIndex == 0) {
                            photoInfo.selected = true;
                            photoInfo.selectCount++;
                        } else {
                            photoItem.selectCount++;
                        }
                        // startX and startY record the slot this bookmark fills.
                        bookmark.startX = rowGroup;
                        bookmark.startY = colIdx;
                        bookmark.checked = false;
                        BookMarkList.bookmarks.add(bookmark);
                        ((ArrayList) activity.selectedFlags.get(rowGroup)).set(colIdx, Boolean.TRUE);
                        // If the filled row still has an empty slot, nextRow stays on it;
                        // otherwise nextRow moves on. With flags [true, true, false], nextRow
                        // stays on rowGroup; with all true, it becomes rowGroup + 1.
                        int j2 = 0;
                        while (true) {
                            if (j2 >= ((ArrayList) activity.selectedFlags.get(rowGroup)).size()) {
                                activity.nextRow = rowGroup + 1;
                                break;
                            } else if (!((Boolean) ((ArrayList) activity.selectedFlags.get(rowGroup)).get(j2))) {
                                activity.nextRow = rowGroup;
                                break;
                            } else {
                                j2++;
                            }
                        }
                        // With a single-photo limit, the first valid pick ends the selection at
                        // once.
                        if (activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                            activity.finishSelection();
                            return;
                        }
                        activity.updateGroup(((GalleryItem) activity.items.get(position)).rowPosition);
                        activity.refreshCounts();
                        // With autoAdvance, the list scrolls to nextRow and returns before
                        // updateNextButton is reached.
                        if (activity.autoAdvance) {
                            activity.scrollTo(activity.nextRow);
                            activity.updateSelectionCount();
                            return;
                        }
                        activity.updateNextButton();
                        return;
                    }
                }
            }
        } else if (activity.maxCount != 1) {
            OutputSelectDuplicationImageActivity.toggleSelection(activity, position);
        }
    }

    private final void onPhotoPackItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) this.host;
        int type = activity.adapter.getItemViewType(position);
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.adapter.getData().get(position)).photoIndex;
                BookMark bookmark = new BookMark();
                int groupIndex = activity.groupIndex;
                bookmark.pageIndex = groupIndex;
                PhotoItem photoItem = null;
                PhotoInfo photoInfo;
                if (groupIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookmark.bookId = photoInfo.id;
                } else {
                    // For page groups, the element is taken from the pending page at groupIndex.
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(groupIndex)).elements.elementAt(photoIndex);
                    bookmark.bookId = photoItem.bookId;
                    photoInfo = null;
                }
                ArrayList bookmarks = BookMarkList.bookmarks;
                // Refuses the pick once the count has reached maxCount.
                if (bookmarks.size() == activity.maxCount) {
                    activity.showToast(activity.maxCount + "장의 사진을 선택해 주십시오.");
                    return;
                }
                int selectedImageWidth = photoInfo.width;
                int selectedImageHeight = photoInfo.height;
                int rotationValue = ImageUtil.getRotation(photoInfo.path);
                if (90 == rotationValue || 270 == rotationValue) {
                    int width = photoInfo.width;
                    int height = photoInfo.height;
                    if (width > height) {
                        selectedImageHeight = width;
                        selectedImageWidth = height;
                    }
                }
                String tempMsg;
                String tempPath;
                long tempSize;
                // The error dialog shows the item's own path. For page items this differs from
                // tempPath, which is the prefixed file name passed to the listener and to the ID
                // photo.
                String errorPath;
                if (bookmark.pageIndex == 0) {
                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                        photoInfo.loadDimensions();
                        photoInfo.rotation = AppUtils.readRotation(photoInfo.path);
                    }
                    tempMsg = photoInfo.name;
                    tempPath = photoInfo.path;
                    tempSize = photoInfo.fileSize;
                    errorPath = tempPath;
                } else {
                    selectedImageWidth = photoItem.width;
                    selectedImageHeight = photoItem.height;
                    tempMsg = photoItem.name;
                    tempPath = AppConstants.prefixes[bookmark.pageIndex] + photoItem.fileName;
                    errorPath = photoItem.path;
                    // The value equals the limit, so page items never fail the strict SIZE check.
                    tempSize = 31457280L;
                }
                String format = selectedImageWidth < 0 || selectedImageHeight < 0 ? "UNKNOWN" : tempMsg;
                // Compare the shorter side with the minimum width
                if (selectedImageWidth > selectedImageHeight) {
                    int temp = selectedImageHeight;
                    selectedImageHeight = selectedImageWidth;
                    selectedImageWidth = temp;
                }
                ConfirmDialogInterface loadingDialog = new ConfirmDialogInterface(activity);
                if (bookmark.pageIndex == 0) {
                    loadingDialog.groupSelection = false;
                } else {
                    loadingDialog.groupSelection = true;
                }
                loadingDialog.minWidth = activity.minWidth;
                loadingDialog.minHeight = activity.minHeight;
                loadingDialog.width = selectedImageWidth;
                loadingDialog.height = selectedImageHeight;
                loadingDialog.setOnDismissListener(new PhotoPackDismissListener(this, bookmark, photoInfo, photoItem, tempPath, position, 0));
                if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg") && !format.toLowerCase().equals("png") && !format.toLowerCase().equals("heic") && !format.toLowerCase().equals("heif")) {
                    loadingDialog.errorPaths.add(errorPath);
                    loadingDialog.errorReasons.add("PNG");
                    loadingDialog.showError = true;
                    loadingDialog.show();
                    return;
                } else if (selectedImageWidth > 13000 || selectedImageHeight > 13000) {
                    loadingDialog.errorPaths.add(errorPath);
                    loadingDialog.errorReasons.add("HIGH");
                    loadingDialog.showError = true;
                    loadingDialog.show();
                    return;
                } else if (tempSize > 31457280L) {
                    loadingDialog.errorPaths.add(errorPath);
                    loadingDialog.errorReasons.add("SIZE");
                    loadingDialog.showError = true;
                    loadingDialog.show();
                    return;
                } else if (selectedImageWidth < activity.minWidth || selectedImageHeight < activity.minHeight) {
                    loadingDialog.errorPaths.add(errorPath);
                    loadingDialog.errorReasons.add("LOW");
                    loadingDialog.showError = true;
                    loadingDialog.show();
                    return;
                } else {
                    if (bookmark.pageIndex == 0) {
                        photoInfo.selected = true;
                        photoInfo.selectCount++;
                    } else {
                        photoItem.selectCount++;
                    }
                    // startY holds the index this bookmark gets in the list, taken before the add.
                    bookmark.startY = bookmarks.size();
                    bookmarks.add(bookmark);
                    // With a single-photo limit, the pick also builds an ID photo item right away.
                    // A null tempPath leaves the item's path unset.
                    if (activity.maxCount == 1) {
                        IdPhotoItem idPhoto = new IdPhotoItem();
                        if (tempPath != null) {
                            idPhoto.path = tempPath;
                        }
                        idPhoto.photoId = bookmark.bookId;
                        idPhoto.loadRotation();
                        activity.addPhotoInfo(idPhoto);
                    }
                    activity.updateGroupSelection(((GalleryItem) activity.items.get(position)).rowPosition);
                    activity.refreshState();
                    return;
                }
            }
        } else if (activity.maxCount != 1) {
            PhotoPackSelectImageActivity.toggleSelection(activity, position);
        }
    }

    private final void onPhotoSelectItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PhotoSelectMainActivity activity = (PhotoSelectMainActivity) this.host;
        int type = activity.adapter.getItemViewType(position);
        PhotoInfo photoInfo = null;
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.adapter.getData().get(position)).photoIndex;
                BookMark bookmark = new BookMark();
                int groupIndex = activity.groupIndex;
                bookmark.pageIndex = groupIndex;
                PhotoItem photoItem;
                if (groupIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookmark.bookId = photoInfo.id;
                    photoItem = null;
                } else {
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(groupIndex)).elements.elementAt(photoIndex);
                    bookmark.bookId = photoItem.bookId;
                }
                ArrayList bookmarks = BookMarkList.bookmarks;
                // Clicking a photo that is already bookmarked (same bookId and pageIndex) removes
                // it instead. This path has no maxCount limit.
                if (BookMarkList.contains(bookmarks, bookmark)) {
                    // Already selected: deselect it
                    if (bookmark.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    BookMarkList.removeMatching(bookmarks, bookmark);
                    activity.updateSelectionAt(((GalleryItem) activity.items.get(position)).rowPosition);
                } else {
                    // New picks have no count limit here, unlike the other two screens.
                    int selectedImageWidth = photoInfo.width;
                    int selectedImageHeight = photoInfo.height;
                    int rotation = ImageUtil.getRotation(photoInfo.path);
                    if (90 == rotation || 270 == rotation) {
                        int width = photoInfo.width;
                        int height = photoInfo.height;
                        if (width > height) {
                            selectedImageHeight = width;
                            selectedImageWidth = height;
                        }
                    }
                    int pageIndex = bookmark.pageIndex;
                    String tempMsg;
                    String tempPath;
                    long tempSize;
                    if (pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadDimensions();
                            photoInfo.rotation = AppUtils.readRotation(photoInfo.path);
                        }
                        tempMsg = photoInfo.name;
                        tempPath = photoInfo.path;
                        tempSize = photoInfo.fileSize;
                    } else {
                        selectedImageWidth = photoItem.width;
                        selectedImageHeight = photoItem.height;
                        tempMsg = photoItem.name;
                        String prefix = AppConstants.prefixes[pageIndex];
                        tempPath = photoItem.path;
                        tempSize = 31457280L;
                    }
                    // A negative width or height forces "UNKNOWN", so the format check rejects the
                    // photo.
                    if (selectedImageWidth < 0 || selectedImageHeight < 0) {
                        tempMsg = "UNKNOWN";
                    }
                    // The shorter side becomes the dialog width and the longer side the height.
                    // For example, 3000x4500 gives shortSide 3000 and longSide 4500, checked
                    // against minWidth and minHeight.
                    int shortSide = selectedImageHeight;
                    int longSide;
                    if (selectedImageWidth > selectedImageHeight) {
                        longSide = selectedImageWidth;
                    } else {
                        longSide = selectedImageHeight;
                        shortSide = selectedImageWidth;
                    }
                    ConfirmDialogInterface loadingDialog = new ConfirmDialogInterface(activity);
                    if (bookmark.pageIndex == 0) {
                        loadingDialog.groupSelection = false;
                    } else {
                        loadingDialog.groupSelection = true;
                    }
                    loadingDialog.minWidth = activity.minWidth;
                    loadingDialog.minHeight = activity.minHeight;
                    // The dialog gets the normalized sides, not the raw ones.
                    loadingDialog.width = shortSide;
                    loadingDialog.height = longSide;
                    loadingDialog.setOnDismissListener(new GalleryDismissListener(this, bookmark, photoInfo, photoItem, position, 1));
                    // The checks run in a fixed order and only the first failure is reported. The
                    // format match ignores case.
                    if (!tempMsg.toLowerCase().equals("jpg") && !tempMsg.toLowerCase().equals("jpeg") && !tempMsg.toLowerCase().equals("png") && !tempMsg.toLowerCase().equals("heic") && !tempMsg.toLowerCase().equals("heif")) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("PNG");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (shortSide > 13000 || longSide > 13000) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("HIGH");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (tempSize > 31457280L) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("SIZE");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else if (shortSide < activity.minWidth || longSide < activity.minHeight) {
                        loadingDialog.errorPaths.add(tempPath);
                        loadingDialog.errorReasons.add("LOW");
                        loadingDialog.showError = true;
                        loadingDialog.show();
                        return;
                    } else {
                        if (bookmark.pageIndex == 0) {
                            photoInfo.selected = true;
                        }
                        bookmarks.add(bookmark);
                        activity.updateSelectionAt(((GalleryItem) activity.items.get(position)).rowPosition);
                    }
                }
                // Runs after both deselect and a successful pick, but not after an error return.
                activity.updateCompleteState();
                return;
            }
        } else {
            GalleryItem item = (GalleryItem) activity.adapter.getData().get(position);
            // A header with no children does nothing.
            if (item.children.size() != 0) {
                boolean expanded = item.expanded;
                ArrayList children = item.children;
                // An expanded header collapses, and every child's bookmark is removed.
                if (expanded) {
                    // Collapse the group and deselect all of its photos
                    item.expanded = false;
                    PhotoInfo photoInfo2 = null;
                    for (int j = 1; j <= children.size(); j++) {
                        // The children are assumed to follow the header directly in the adapter
                        // data, at position + 1 through position + children.size().
                        int childIndex = ((GalleryItem) activity.adapter.getData().get(position + j)).photoIndex;
                        int pageIndex = activity.groupIndex;
                        Long bookId;
                        if (pageIndex == 0) {
                            photoInfo2 = (PhotoInfo) PhotoRepository.photos.elementAt(childIndex);
                            bookId = photoInfo2.id;
                        } else {
                            PhotoItem childItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(pageIndex)).elements.elementAt(childIndex);
                            bookId = childItem.bookId;
                        }
                        ArrayList bookmarks2 = BookMarkList.bookmarks;
                        int foundBookmarkIndex = 0;
                        // Linear search for the first bookmark with the same bookId and pageIndex.
                        // It ends at -1 when there is none, and that child is skipped.
                        while (true) {
                            if (foundBookmarkIndex >= bookmarks2.size()) {
                                foundBookmarkIndex = -1;
                                break;
                            }
                            if (((BookMark) bookmarks2.get(foundBookmarkIndex)).bookId.equals(bookId) && ((BookMark) bookmarks2.get(foundBookmarkIndex)).pageIndex == pageIndex) {
                                break;
                            }
                            foundBookmarkIndex++;
                        }
                        if (foundBookmarkIndex >= 0) {
                            BookMark bookmark2 = (BookMark) bookmarks2.get(foundBookmarkIndex);
                            // photoInfo2 is set for the current child only when pageIndex is 0,
                            // which is also the only case that clears its selected flag.
                            if (bookmark2.pageIndex == 0) {
                                photoInfo2.selected = false;
                            }
                            BookMarkList.removeMatching(bookmarks2, bookmark2);
                        }
                    }
                    activity.updateCompleteState();
                    return;
                }
                // A collapsed header stores the item and its child count, then loads in the
                // background instead of selecting right away.
                activity.pendingItem = item;
                activity.pendingCount = children.size();
                new AsyncLoader(activity, 21).execute(new Void[0]);
                return;
            }
        }
    }
}
