package selection;

import android.view.View;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import common.PathUtil;
import app.delivery.ConfirmDialogInterface;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;

/*
 * Item click handlers for the calendar, photo book and photo frame image selection screens.
 */
public final class ActivityHolder extends OnItemClickListener {
    /**
     * Each handler casts host to its own activity type, so a handler only works when host is that
     * activity; otherwise the cast throws ClassCastException.
     */
    public final PhotoPrintHostActivity host;

    /**
     * Handles a tap in the calendar picker. Item view type 1 goes to selectItem, type 2 toggles a
     * gallery photo in or out of the selection, and any other type is ignored.
     */
    private final void handleCalendarItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CalendarS8_SelectImageActivity activity = (CalendarS8_SelectImageActivity) this.host;
        int itemViewType = activity.adapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                // itemIndex indexes the photo source of the current page, while position indexes
                // the adapter rows; the two are used for different lookups below.
                int itemIndex = ((GalleryItem) activity.adapter.getData().get(position)).itemIndex;
                if (activity.selectEnabled) {
                    BookMark findMark = new BookMark();
                    // Page 0 reads from the device photo list in PhotoRepository; any other page
                    // reads its elements from BookMarkList.pending at that page index, so only one
                    // of photoInfo and photoItem is set.
                    int page = activity.currentPage;
                    findMark.pageIndex = page;
                    PhotoItem photoItem = null;
                    PhotoInfo photoInfo;
                    if (page == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(itemIndex);
                        findMark.bookId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(page)).elements.elementAt(itemIndex);
                        findMark.bookId = photoItem.id;
                        photoInfo = null;
                    }
                    ArrayList bookmarks = BookMarkList.bookmarks;
                    // The lookup key is pageIndex plus bookId, so a second tap on an already
                    // selected photo takes the removal branch instead of adding a duplicate.
                    int indexOf = BookMarkList.indexOf(bookmarks, findMark);
                    if (indexOf >= 0) {
                        BookMark bookMark = (BookMark) bookmarks.get(indexOf);
                        if (bookMark.pageIndex == 0) {
                            photoInfo.inUse = false;
                        } else {
                            // This only dereferences photoItem: it throws NullPointerException
                            // when photoItem is null and otherwise has no effect.
                            photoItem.getClass();
                        }
                        // The slot recorded in startX and startY at selection time is cleared
                        // after the bookmark is removed, which frees it for the next pick.
                        BookMarkList.removeMatching(bookmarks, bookMark);
                        ((ArrayList) activity.selectedGrid.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                        activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                        activity.refreshCounter();
                        if (activity.pageMode) {
                            // In page mode the view jumps to the row whose slot was just freed.
                            activity.openPage(bookMark.startX);
                            activity.reloadPages();
                            return;
                        }
                        activity.updateStatus();
                        return;
                    }
                    // This is an equality check made only when adding. Removal runs before it, so
                    // a full selection can still be thinned.
                    if (bookmarks.size() == activity.maxCount) {
                        activity.showMessage(activity.maxCount + "장의 사진을 선택해 주십시오.");
                        return;
                    }
                    int width = 0;
                    int height = 0;
                    if (photoInfo != null) {
                        width = photoInfo.width;
                        height = photoInfo.height;
                        int rotation = AppUtils.getRotation(photoInfo.filePath);
                        // A rotated landscape photo is measured in its displayed orientation
                        if (90 == rotation || 270 == rotation) {
                            int storedWidth = photoInfo.width;
                            int storedHeight = photoInfo.height;
                            if (storedWidth > storedHeight) {
                                height = storedWidth;
                                width = storedHeight;
                            }
                        }
                    }
                    String extension;
                    String filePath;
                    long fileSize;
                    if (findMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.load();
                            photoInfo.orientation = ImageUtil.getOrientation(photoInfo.filePath);
                        }
                        extension = photoInfo.extension;
                        filePath = photoInfo.filePath;
                        fileSize = photoInfo.size;
                    } else {
                        width = photoItem.width;
                        height = photoItem.height;
                        extension = photoItem.extension;
                        String baseName = AppConstants.folderNames[findMark.pageIndex] + photoItem.fileSuffix;
                        filePath = photoItem.filePath;
                        // Loading of the library image starts as soon as the item is tapped,
                        // before any of the checks below run.
                        new AsyncLoadTask(activity, photoItem.targetId, PathUtil.buildPath(baseName, "_.jpg"), 1).execute(new Void[0]);
                        // Library items get exactly 30 MiB (30 x 1024 x 1024 = 31457280). The size
                        // check below rejects only values strictly above that, so a library item
                        // never fails with "SIZE".
                        fileSize = 31457280L;
                    }
                    // A negative width or height forces the format to "UNKNOWN". That matches none
                    // of the accepted extensions, so it is reported with reason "PNG".
                    String format = width < 0 || height < 0 ? "UNKNOWN" : extension;
                    // Find the first free slot in the selection grid
                    int row = 0;
                    int column = 0;
                    boolean search = false;
                    // The scan runs row by row, left to right. When no slot is free, row and
                    // column keep 0, and the minimum size below comes from slot 0,0.
                    for (int r = 0; r < activity.selectedGrid.size(); r++) {
                        for (int c = 0; c < ((ArrayList) activity.selectedGrid.get(r)).size(); c++) {
                            if (!(Boolean) ((ArrayList) activity.selectedGrid.get(r)).get(c)) {
                                row = r;
                                column = c;
                                search = true;
                                break;
                            }
                        }
                        if (search) {
                            break;
                        }
                    }
                    // sizeGrid must have at least the shape of selectedGrid, because the slot
                    // found above indexes both.
                    int minWidth = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).width;
                    int minHeight = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).height;
                    ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface(activity);
                    confirmDialogInterface.fromLibrary = findMark.pageIndex != 0;
                    confirmDialogInterface.minWidth = minWidth;
                    confirmDialogInterface.minHeight = minHeight;
                    confirmDialogInterface.imageWidth = width;
                    confirmDialogInterface.imageHeight = height;
                    // The dismiss listener receives the pending mark, the chosen slot and the
                    // adapter position. Whatever runs when the dialog closes therefore works on
                    // the same row and column computed here.
                    confirmDialogInterface.setOnDismissListener(new SelectionDismissListener(this, findMark, photoInfo, photoItem, row, column, position, 10));
                    // The comparison is case-insensitive; only jpg, jpeg, png, heic and heif pass.
                    if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg")
                            && !format.toLowerCase().equals("png") && !format.toLowerCase().equals("heic")
                            && !format.toLowerCase().equals("heif")) {
                        confirmDialogInterface.files.add(filePath);
                        confirmDialogInterface.reasons.add("PNG");
                        confirmDialogInterface.invalid = true;
                        confirmDialogInterface.show();
                        return;
                    }
                    // A side above 13000 pixels is rejected with "HIGH" before file size or the
                    // minimum is checked. The order of the checks decides which single reason is
                    // shown.
                    if (width <= 13000 && height <= 13000) {
                        if (fileSize > 31457280L) {
                            confirmDialogInterface.files.add(filePath);
                            confirmDialogInterface.reasons.add("SIZE");
                            confirmDialogInterface.invalid = true;
                            confirmDialogInterface.show();
                            return;
                        }
                        // Both sides must reach the slot minimum. For example, a 3000 x 4000 image
                        // fails a 3500 x 2000 slot because its width is short.
                        if (width >= minWidth && height >= minHeight) {
                            if (findMark.pageIndex == 0) {
                                photoInfo.inUse = true;
                            } else {
                                photoItem.getClass();
                            }
                            findMark.startX = row;
                            findMark.startY = column;
                            findMark.checked = false;
                            // The bookmark and the grid flag are set before the refresh calls, so
                            // the redrawn item and the counter include this pick.
                            BookMarkList.bookmarks.add(findMark);
                            ((ArrayList) activity.selectedGrid.get(row)).set(column, Boolean.TRUE);
                            // This computes nextPage: it stays on the row while the row still has
                            // a free slot, otherwise it moves to row + 1. Example: a two-slot row
                            // that just filled gives nextPage = row + 1, which equals
                            // selectedGrid.size() on the last row.
                            int c = 0;
                            while (true) {
                                if (c >= ((ArrayList) activity.selectedGrid.get(row)).size()) {
                                    row++;
                                    activity.nextPage = row;
                                    break;
                                }
                                if (!(Boolean) ((ArrayList) activity.selectedGrid.get(row)).get(c)) {
                                    activity.nextPage = row;
                                    break;
                                }
                                c++;
                            }
                            activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                            activity.refreshCounter();
                            if (activity.pageMode) {
                                activity.openPage(activity.nextPage);
                                activity.reloadPages();
                                return;
                            }
                            activity.updateStatus();
                            return;
                        }
                        confirmDialogInterface.files.add(filePath);
                        confirmDialogInterface.reasons.add("LOW");
                        confirmDialogInterface.invalid = true;
                        confirmDialogInterface.show();
                        return;
                    }
                    confirmDialogInterface.files.add(filePath);
                    confirmDialogInterface.reasons.add("HIGH");
                    confirmDialogInterface.invalid = true;
                    confirmDialogInterface.show();
                    return;
                }
            }
            return;
        }
        CalendarS8_SelectImageActivity.selectItem(activity, position);
    }

    /**
     * This is the same toggle and validation flow as the calendar handler, for
     * IxriTraSelectImageActivity.
     */
    private final void handleIxriTraItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        IxriTraSelectImageActivity activity = (IxriTraSelectImageActivity) this.host;
        int itemViewType = activity.adapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int itemIndex = ((GalleryItem) activity.adapter.getData().get(position)).itemIndex;
                if (activity.selectEnabled) {
                    BookMark findMark = new BookMark();
                    int page = activity.currentPage;
                    findMark.pageIndex = page;
                    PhotoItem photoItem = null;
                    PhotoInfo photoInfo;
                    if (page == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(itemIndex);
                        findMark.bookId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(page)).elements.elementAt(itemIndex);
                        findMark.bookId = photoItem.id;
                        photoInfo = null;
                    }
                    // Any exception thrown while toggling or validating is printed, and the tap
                    // does nothing further. Changes already made to the bookmarks or the grid stay
                    // as they are.
                    try {
                        ArrayList bookmarks = BookMarkList.bookmarks;
                        int indexOf = BookMarkList.indexOf(bookmarks, findMark);
                        if (indexOf >= 0) {
                            BookMark bookMark = (BookMark) bookmarks.get(indexOf);
                            if (bookMark.pageIndex == 0) {
                                photoInfo.inUse = false;
                            } else {
                                photoItem.getClass();
                            }
                            BookMarkList.removeMatching(bookmarks, bookMark);
                            ((ArrayList) activity.selectedGrid.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                            activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                            activity.refreshCounter();
                            if (activity.pageMode) {
                                activity.openPage(bookMark.startX);
                                activity.reloadPages();
                                return;
                            }
                            activity.updateStatus();
                            return;
                        }
                        // Equality only: adding is blocked when exactly maxCount photos are
                        // already selected.
                        if (bookmarks.size() == activity.maxCount) {
                            activity.showMessage(activity.maxCount + "장의 사진을 선택해 주십시오.");
                            return;
                        }
                        int width = 0;
                        int height = 0;
                        if (photoInfo != null) {
                            width = photoInfo.width;
                            height = photoInfo.height;
                            int rotation = AppUtils.getRotation(photoInfo.filePath);
                            // A rotated landscape photo is measured in its displayed orientation
                            if (90 == rotation || 270 == rotation) {
                                int storedWidth = photoInfo.width;
                                int storedHeight = photoInfo.height;
                                if (storedWidth > storedHeight) {
                                    height = storedWidth;
                                    width = storedHeight;
                                }
                            }
                        }
                        String extension;
                        String filePath;
                        long fileSize;
                        if (findMark.pageIndex == 0) {
                            if (photoInfo.width == 0 || photoInfo.height == 0) {
                                photoInfo.load();
                                photoInfo.orientation = ImageUtil.getOrientation(photoInfo.filePath);
                            }
                            extension = photoInfo.extension;
                            filePath = photoInfo.filePath;
                            fileSize = photoInfo.size;
                        } else {
                            width = photoItem.width;
                            height = photoItem.height;
                            extension = photoItem.extension;
                            String baseName = AppConstants.folderNames[findMark.pageIndex] + photoItem.fileSuffix;
                            filePath = photoItem.filePath;
                            // Loading starts on tap here too, independent of whether the dialog
                            // below accepts the item.
                            new AsyncLoadTask(activity, photoItem.targetId, baseName + "_.jpg", 4).execute(new Void[0]);
                            // At 31457280 this value never exceeds the size limit, so library
                            // items skip the "SIZE" rejection.
                            fileSize = 31457280L;
                        }
                        // With a negative dimension the format becomes "UNKNOWN", which always
                        // fails the extension check.
                        String format = width < 0 || height < 0 ? "UNKNOWN" : extension;
                        // Find the first free slot in the selection grid
                        int row = 0;
                        int column = 0;
                        boolean search = false;
                        // If no slot is free, row and column stay 0.
                        for (int r = 0; r < activity.selectedGrid.size(); r++) {
                            for (int c = 0; c < ((ArrayList) activity.selectedGrid.get(r)).size(); c++) {
                                if (!(Boolean) ((ArrayList) activity.selectedGrid.get(r)).get(c)) {
                                    row = r;
                                    column = c;
                                    search = true;
                                    break;
                                }
                            }
                            if (search) {
                                break;
                            }
                        }
                        int minWidth = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).width;
                        int minHeight = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).height;
                        ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface(activity);
                        // Items from a page other than 0 are flagged fromLibrary for the dialog.
                        if (findMark.pageIndex == 0) {
                            confirmDialogInterface.fromLibrary = false;
                        } else {
                            confirmDialogInterface.fromLibrary = true;
                        }
                        confirmDialogInterface.minWidth = minWidth;
                        confirmDialogInterface.minHeight = minHeight;
                        confirmDialogInterface.imageWidth = width;
                        confirmDialogInterface.imageHeight = height;
                        confirmDialogInterface.setOnDismissListener(new SelectionDismissListener(this, findMark, photoInfo, photoItem, row, column, position, 11));
                        if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg")
                                && !format.toLowerCase().equals("png") && !format.toLowerCase().equals("heic")
                                && !format.toLowerCase().equals("heif")) {
                            confirmDialogInterface.files.add(filePath);
                            confirmDialogInterface.reasons.add("PNG");
                            confirmDialogInterface.invalid = true;
                            confirmDialogInterface.show();
                            return;
                        }
                        // The checks run in order: pixel ceiling, then file size, then slot
                        // minimum. Only the first failure is reported.
                        if (width <= 13000 && height <= 13000) {
                            if (fileSize > 31457280L) {
                                confirmDialogInterface.files.add(filePath);
                                confirmDialogInterface.reasons.add("SIZE");
                                confirmDialogInterface.invalid = true;
                                confirmDialogInterface.show();
                                return;
                            }
                            if (width >= minWidth && height >= minHeight) {
                                if (findMark.pageIndex == 0) {
                                    photoInfo.inUse = true;
                                } else {
                                    photoItem.getClass();
                                }
                                findMark.startX = row;
                                findMark.startY = column;
                                findMark.checked = false;
                                // State is updated before refreshing, so the refreshed views
                                // reflect the new pick.
                                BookMarkList.bookmarks.add(findMark);
                                ((ArrayList) activity.selectedGrid.get(row)).set(column, Boolean.TRUE);
                                // nextPage moves past the row only when that row has no free slot
                                // left.
                                int c = 0;
                                while (true) {
                                    if (c >= ((ArrayList) activity.selectedGrid.get(row)).size()) {
                                        row++;
                                        activity.nextPage = row;
                                        break;
                                    }
                                    if (!(Boolean) ((ArrayList) activity.selectedGrid.get(row)).get(c)) {
                                        activity.nextPage = row;
                                        break;
                                    }
                                    c++;
                                }
                                activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                                activity.refreshCounter();
                                if (activity.pageMode) {
                                    activity.openPage(activity.nextPage);
                                    activity.reloadPages();
                                    return;
                                }
                                activity.updateStatus();
                                return;
                            }
                            confirmDialogInterface.files.add(filePath);
                            confirmDialogInterface.reasons.add("LOW");
                            confirmDialogInterface.invalid = true;
                            confirmDialogInterface.show();
                            return;
                        }
                        confirmDialogInterface.files.add(filePath);
                        confirmDialogInterface.reasons.add("HIGH");
                        confirmDialogInterface.invalid = true;
                        confirmDialogInterface.show();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
            return;
        }
        IxriTraSelectImageActivity.selectItem(activity, position);
    }

    /**
     * Handles a tap in the photo frame picker. Unlike the other handlers, view type 1 is forwarded
     * to selectItem only when maxCount is not 1, and the add branch comes before the removal
     * branch.
     */
    private final void handlePhotoFrameItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PhotoFrameSelectImageActivity activity = (PhotoFrameSelectImageActivity) this.host;
        int itemViewType = activity.adapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int itemIndex = ((GalleryItem) activity.adapter.getData().get(position)).itemIndex;
                if (activity.selectEnabled) {
                    BookMark findMark = new BookMark();
                    int page = activity.currentPage;
                    findMark.pageIndex = page;
                    PhotoItem photoItem = null;
                    PhotoInfo photoInfo;
                    if (page == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(itemIndex);
                        findMark.bookId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(page)).elements.elementAt(itemIndex);
                        findMark.bookId = photoItem.id;
                        photoInfo = null;
                    }
                    ArrayList bookmarks = BookMarkList.bookmarks;
                    int indexOf = BookMarkList.indexOf(bookmarks, findMark);
                    // A photo not yet selected is added here; an already selected one falls
                    // through to the removal code at the end.
                    if (indexOf < 0) {
                        if (bookmarks.size() == activity.maxCount) {
                            activity.showMessage(activity.maxCount + "장의 사진을 선택해 주십시오.");
                            return;
                        }
                        int width = 0;
                        int height = 0;
                        if (photoInfo != null) {
                            width = photoInfo.width;
                            height = photoInfo.height;
                            int rotation = AppUtils.getRotation(photoInfo.filePath);
                            // A rotated landscape photo is measured in its displayed orientation
                            if (90 == rotation || 270 == rotation) {
                                int storedWidth = photoInfo.width;
                                int storedHeight = photoInfo.height;
                                if (storedWidth > storedHeight) {
                                    height = storedWidth;
                                    width = storedHeight;
                                }
                            }
                        }
                        String extension;
                        String filePath;
                        long fileSize;
                        if (findMark.pageIndex == 0) {
                            if (photoInfo.width == 0 || photoInfo.height == 0) {
                                photoInfo.load();
                                photoInfo.orientation = ImageUtil.getOrientation(photoInfo.filePath);
                            }
                            extension = photoInfo.extension;
                            filePath = photoInfo.filePath;
                            fileSize = photoInfo.size;
                        } else {
                            width = photoItem.width;
                            height = photoItem.height;
                            extension = photoItem.extension;
                            String baseName = AppConstants.folderNames[findMark.pageIndex] + photoItem.fileSuffix;
                            filePath = photoItem.filePath;
                            // Loading of the library image starts on tap, before validation.
                            new AsyncLoadTask(activity, photoItem.targetId, PathUtil.buildPath(baseName, "_.jpg"), 6).execute(new Void[0]);
                            // Library items are assigned exactly the 30 MiB limit, so they pass
                            // the strictly-greater size check.
                            fileSize = 31457280L;
                        }
                        String format = width < 0 || height < 0 ? "UNKNOWN" : extension;
                        // Find the first free slot in the selection grid
                        int row = 0;
                        int column = 0;
                        boolean search = false;
                        // When every slot is taken, the search leaves row and column at 0.
                        for (int r = 0; r < activity.selectedGrid.size(); r++) {
                            for (int c = 0; c < ((ArrayList) activity.selectedGrid.get(r)).size(); c++) {
                                if (!(Boolean) ((ArrayList) activity.selectedGrid.get(r)).get(c)) {
                                    row = r;
                                    column = c;
                                    search = true;
                                    break;
                                }
                            }
                            if (search) {
                                break;
                            }
                        }
                        int minWidth = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).width;
                        int minHeight = ((PhotoSize) ((ArrayList) activity.sizeGrid.get(row)).get(column)).height;
                        ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface(activity);
                        if (activity.frameInfo.type == 31) {
                            confirmDialogInterface.rotated = true;
                        } else {
                            confirmDialogInterface.rotated = false;
                        }
                        if (findMark.pageIndex == 0) {
                            confirmDialogInterface.fromLibrary = false;
                        } else {
                            confirmDialogInterface.fromLibrary = true;
                        }
                        confirmDialogInterface.minWidth = minWidth;
                        confirmDialogInterface.minHeight = minHeight;
                        confirmDialogInterface.imageWidth = width;
                        confirmDialogInterface.imageHeight = height;
                        confirmDialogInterface.setOnDismissListener(new SelectionDismissListener(this, findMark, photoInfo, photoItem, row, column, position, 12));
                        if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg")
                                && !format.toLowerCase().equals("png") && !format.toLowerCase().equals("heic")
                                && !format.toLowerCase().equals("heif")) {
                            confirmDialogInterface.files.add(filePath);
                            confirmDialogInterface.reasons.add("PNG");
                            confirmDialogInterface.invalid = true;
                            confirmDialogInterface.show();
                            return;
                        }
                        // The pixel ceiling is checked first, then file size, then the slot
                        // minimum.
                        if (width <= 13000 && height <= 13000) {
                            if (fileSize > 31457280L) {
                                confirmDialogInterface.files.add(filePath);
                                confirmDialogInterface.reasons.add("SIZE");
                                confirmDialogInterface.invalid = true;
                                confirmDialogInterface.show();
                                return;
                            }
                            if (width >= minWidth && height >= minHeight) {
                                if (findMark.pageIndex == 0) {
                                    photoInfo.inUse = true;
                                } else {
                                    photoItem.getClass();
                                }
                                findMark.startX = row;
                                findMark.startY = column;
                                findMark.checked = false;
                                ArrayList selected = BookMarkList.bookmarks;
                                selected.add(findMark);
                                ((ArrayList) activity.selectedGrid.get(row)).set(column, Boolean.TRUE);
                                // With a single-photo frame, the first valid pick ends selection
                                // at once and skips the refresh and status calls.
                                if (activity.maxCount == 1 && selected.size() == 1) {
                                    activity.finishSelection();
                                    return;
                                }
                                activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                                activity.refreshCounter();
                                // finished can be true after refreshCounter; updateStatus is
                                // skipped then.
                                if (activity.finished) {
                                    return;
                                }
                                activity.updateStatus();
                                return;
                            }
                            confirmDialogInterface.files.add(filePath);
                            confirmDialogInterface.reasons.add("LOW");
                            confirmDialogInterface.invalid = true;
                            confirmDialogInterface.show();
                            return;
                        }
                        confirmDialogInterface.files.add(filePath);
                        confirmDialogInterface.reasons.add("HIGH");
                        confirmDialogInterface.invalid = true;
                        confirmDialogInterface.show();
                        return;
                    }
                    // This is the removal path for an already selected photo; the lookup matches
                    // on pageIndex and bookId.
                    BookMark bookMark = (BookMark) bookmarks.get(indexOf);
                    if (bookMark.pageIndex == 0) {
                        photoInfo.inUse = false;
                    } else {
                        // This only dereferences photoItem and throws NullPointerException when it
                        // is null.
                        photoItem.getClass();
                    }
                    BookMarkList.removeMatching(bookmarks, bookMark);
                    ((ArrayList) activity.selectedGrid.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                    // This check runs after removal, so it fires only when one bookmark is still
                    // left in the list.
                    if (activity.maxCount == 1 && bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }
                    activity.refreshItem(((GalleryItem) activity.items.get(position)).position);
                    activity.refreshCounter();
                    if (!activity.finished) {
                        activity.updateStatus();
                        return;
                    }
                }
            }
        } else if (activity.maxCount != 1) {
            PhotoFrameSelectImageActivity.selectItem(activity, position);
        }
    }
}
