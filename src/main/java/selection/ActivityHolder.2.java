package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;
import app.delivery.GalleryCheckDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import helper.FileHelper;
import java.util.ArrayList;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.gallery.GalleryDismissListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.photoprint.BaseActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import util.AppUtils;
import util.Constants;
import util.ImageUtils;

// Handles item clicks that select, deselect or reject photos on the book and gallery selection screens.
public final class ActivityHolder extends OnItemClickListener {
    public final BaseActivity host;

    /**
     * Handles a tap on the professional book selection screen. View type 1 skips to onAddClick at
     * the end, type 2 is a photo tile, and any other type is ignored.
     */
    private final void handleProBookClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        super.onItemClick(baseQuickAdapter, view, i2);
        fenralix.app.dicabook.probook.DicaBookSelectImageActivity dicaBookSelectImageActivity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) this.host;
        PhotoInfo photoInfo;
        int itemViewType = dicaBookSelectImageActivity.adapter.getItemViewType(i2);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int photoIndex = ((GalleryItem) dicaBookSelectImageActivity.adapter.getData().get(i2)).photoIndex;
                // Photo taps do nothing until the screen is in select mode.
                if (!dicaBookSelectImageActivity.selectMode) {
                    return;
                }
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = dicaBookSelectImageActivity.currentSlotType;
                // Slot type 0 picks from the device photos in PhotoRepository. Any other type
                // picks a PhotoItem from the pending page at that index. Afterwards exactly one of
                // photoInfo and photoItem is non-null, and every photoInfo use below is guarded by
                // pageIndex == 0.
                if (dicaBookSelectImageActivity.currentSlotType == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(dicaBookSelectImageActivity.currentSlotType);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.bookId;
                    photoInfo = null;
                }
                int indexOf = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                // A photo already in the bookmarks is a deselect. This is tested before the limit,
                // so a full selection can still be reduced. Clearing its grid cell frees that slot
                // for the next pick.
                if (indexOf >= 0) {
                    BookMark bookMark2 = (BookMark) BookMarkList.bookmarks.get(indexOf);
                    if (bookMark2.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark2);
                    ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(bookMark2.startX)).set(bookMark2.startY, Boolean.FALSE);
                    dicaBookSelectImageActivity.markItemChecked(((GalleryItem) dicaBookSelectImageActivity.items.get(i2)).gridIndex);
                    dicaBookSelectImageActivity.updateCounter();
                    if (dicaBookSelectImageActivity.autoScroll) {
                        dicaBookSelectImageActivity.scrollToPage(bookMark2.startX);
                        dicaBookSelectImageActivity.refreshPage();
                        return;
                    } else {
                        dicaBookSelectImageActivity.refreshAll();
                        return;
                    }
                } else if (BookMarkList.bookmarks.size() == dicaBookSelectImageActivity.maxPhotos) {
                    dicaBookSelectImageActivity.showToast(dicaBookSelectImageActivity.maxPhotos + "장의 사진을 선택해 주십시오.");
                    return;
                } else {
                    int i5 = 0;
                    int i6 = 0;
                    if (bookMark.pageIndex == 0) {
                        i5 = photoInfo.width;
                        i6 = photoInfo.height;
                        int rotation = AppUtils.getRotation(photoInfo.path);
                        // Width and height are swapped for a 90 or 270 degree rotation only when
                        // the stored width is larger, so the checks see the displayed orientation.
                        // For example, 4000x3000 with rotation 90 is checked as 3000x4000.
                        if (90 == rotation || 270 == rotation) {
                            int i7 = photoInfo.width;
                            int i8 = photoInfo.height;
                            if (i7 > i8) {
                                i5 = i8;
                                i6 = i7;
                            }
                        }
                    }
                    String str = "";
                    String path = "";
                    long j = 0;
                    if (bookMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadSize();
                            photoInfo.exif = ImageUtils.readExif(photoInfo.path);
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.fileSize;
                    } else {
                        i5 = photoItem.width;
                        i6 = photoItem.height;
                        str = photoItem.extension;
                        String str2 = Constants.SOURCE_PREFIXES[bookMark.pageIndex] + photoItem.fileName;
                        path = photoItem.path;
                        // The thumbnail copy starts before the checks below, so it runs even when
                        // this photo is then rejected.
                        new ThumbnailCopyTask(dicaBookSelectImageActivity, photoItem.source, FileHelper.join(str2, "_.jpg"), 22).execute(new Void[0]);
                        // Frame slot items get exactly the limit (30 x 1024 x 1024 = 31457280
                        // bytes), so the SIZE check below never rejects them.
                        j = 31457280L;
                    }
                    // A negative dimension swaps in an extension that is not in the accepted list,
                    // so the photo is rejected under the first reason.
                    if (i5 < 0 || i6 < 0) {
                        str = "UNKNOWN";
                    }
                    // Find the first free slot in the page grid.
                    int i9 = 0;
                    int i10 = 0;
                    boolean z = false;
                    // Scans pages in order, and slots within a page in order. The first false cell
                    // wins. If every cell is true, both indexes stay 0 and slot (0,0) supplies the
                    // minimum size.
                    for (int i11 = 0; i11 < dicaBookSelectImageActivity.checkedGrid.size(); i11++) {
                        for (int i12 = 0; i12 < ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i11)).size(); i12++) {
                            if (!((Boolean) ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i11)).get(i12)).booleanValue()) {
                                z = true;
                                i10 = i11;
                                i9 = i12;
                                break;
                            }
                        }
                        if (z) {
                            break;
                        }
                    }
                    // The minimum size comes from the page and slot the photo would fill, so the
                    // LOW check depends on where it lands.
                    int i13 = ((PhotoSize) ((ArrayList) dicaBookSelectImageActivity.sizes.get(i10)).get(i9)).minWidth;
                    int i14 = ((PhotoSize) ((ArrayList) dicaBookSelectImageActivity.sizes.get(i10)).get(i9)).minHeight;
                    ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface(dicaBookSelectImageActivity);
                    confirmDialogInterface.isFrameSlot = bookMark.pageIndex != 0;
                    confirmDialogInterface.minWidth = i13;
                    confirmDialogInterface.minHeight = i14;
                    confirmDialogInterface.width = i5;
                    confirmDialogInterface.height = i6;
                    SelectionDismissListener selectionDismissListener = new SelectionDismissListener(this, bookMark, photoInfo, photoItem, i10, i9, i2, 5);
                    confirmDialogInterface.setOnDismissListener(selectionDismissListener);
                    // Checks run in this order and only the first failing one is reported: format,
                    // then over 13000 in either dimension, then file size over 31457280 bytes,
                    // then below the slot minimum. Every rejection shows the dialog with rejected
                    // set and returns without touching the bookmarks or the grid.
                    if (!str.toLowerCase().equals("jpg") && !str.toLowerCase().equals("jpeg") && !str.toLowerCase().equals("png") && !str.toLowerCase().equals("heic") && !str.toLowerCase().equals("heif")) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("PNG");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (i5 > 13000 || i6 > 13000) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("HIGH");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (j > 31457280L) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("SIZE");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (i5 < i13 || i6 < i14) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("LOW");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else {
                        // Acceptance stores the page and slot in the bookmark and marks the same
                        // grid cell. This keeps the grid and the bookmarks in step, so a later
                        // deselect can clear the right cell.
                        if (bookMark.pageIndex == 0) {
                            photoInfo.selected = true;
                        }
                        bookMark.startX = i10;
                        bookMark.startY = i9;
                        bookMark.checked = false;
                        BookMarkList.bookmarks.add(bookMark);
                        ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).set(i9, Boolean.TRUE);
                        // Move on to the next page once this page has no free slot left.
                        int i15 = 0;
                        // For example, on a page of 3 slots whose third cell was just filled,
                        // nextPage becomes i10 + 1. If any cell on the page is still false,
                        // nextPage stays i10.
                        while (true) {
                            if (i15 >= ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).size()) {
                                dicaBookSelectImageActivity.nextPage = i10 + 1;
                                break;
                            } else if (!((Boolean) ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).get(i15)).booleanValue()) {
                                dicaBookSelectImageActivity.nextPage = i10;
                                break;
                            } else {
                                i15++;
                            }
                        }
                        dicaBookSelectImageActivity.markItemChecked(((GalleryItem) dicaBookSelectImageActivity.items.get(i2)).gridIndex);
                        dicaBookSelectImageActivity.updateCounter();
                        if (!dicaBookSelectImageActivity.autoScroll) {
                            dicaBookSelectImageActivity.refreshAll();
                            return;
                        } else {
                            dicaBookSelectImageActivity.scrollToPage(dicaBookSelectImageActivity.nextPage);
                            // Under auto scroll, only a slot type 0 pick refreshes the page after
                            // scrolling.
                            if (bookMark.pageIndex == 0) {
                                dicaBookSelectImageActivity.refreshPage();
                                return;
                            }
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        }
        fenralix.app.dicabook.probook.DicaBookSelectImageActivity.onAddClick(dicaBookSelectImageActivity, i2);
    }

    /**
     * Same flow as handleProBookClick, for the simple book screen. Here the thumbnail copy and the
     * dismiss listener get different numeric arguments, and under auto scroll an accepted pick
     * always refreshes the page.
     */
    private final void handleSimpleBookClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        super.onItemClick(baseQuickAdapter, view, i2);
        fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity dicaBookSelectImageActivity = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) this.host;
        PhotoInfo photoInfo;
        int itemViewType = dicaBookSelectImageActivity.adapter.getItemViewType(i2);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int photoIndex = ((GalleryItem) dicaBookSelectImageActivity.adapter.getData().get(i2)).photoIndex;
                // Photo taps do nothing until the screen is in select mode.
                if (!dicaBookSelectImageActivity.selectMode) {
                    return;
                }
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = dicaBookSelectImageActivity.currentSlotType;
                // Exactly one of photoInfo and photoItem is set here, and every photoInfo use
                // below is guarded by pageIndex == 0.
                if (dicaBookSelectImageActivity.currentSlotType == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(dicaBookSelectImageActivity.currentSlotType);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.bookId;
                    photoInfo = null;
                }
                int indexOf = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                // An existing bookmark means deselect. It is handled before the limit check, and
                // its grid cell is cleared so the slot can be reused.
                if (indexOf >= 0) {
                    BookMark bookMark2 = (BookMark) BookMarkList.bookmarks.get(indexOf);
                    if (bookMark2.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark2);
                    ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(bookMark2.startX)).set(bookMark2.startY, Boolean.FALSE);
                    dicaBookSelectImageActivity.markItemChecked(((GalleryItem) dicaBookSelectImageActivity.items.get(i2)).gridIndex);
                    dicaBookSelectImageActivity.updateCounter();
                    if (dicaBookSelectImageActivity.autoScroll) {
                        dicaBookSelectImageActivity.scrollToPage(bookMark2.startX);
                        dicaBookSelectImageActivity.refreshPage();
                        return;
                    } else {
                        dicaBookSelectImageActivity.refreshAll();
                        return;
                    }
                } else if (BookMarkList.bookmarks.size() == dicaBookSelectImageActivity.maxPhotos) {
                    dicaBookSelectImageActivity.showToast(dicaBookSelectImageActivity.maxPhotos + "장의 사진을 선택해 주십시오.");
                    return;
                } else {
                    int i5 = 0;
                    int i6 = 0;
                    if (bookMark.pageIndex == 0) {
                        i5 = photoInfo.width;
                        i6 = photoInfo.height;
                        int rotation = AppUtils.getRotation(photoInfo.path);
                        // The swap applies only for 90 or 270 degrees and only when width is
                        // larger. For example, 4000x3000 is checked as 3000x4000.
                        if (90 == rotation || 270 == rotation) {
                            int i7 = photoInfo.width;
                            int i8 = photoInfo.height;
                            if (i7 > i8) {
                                i5 = i8;
                                i6 = i7;
                            }
                        }
                    }
                    String str = "";
                    String path = "";
                    long j = 0;
                    if (bookMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadSize();
                            photoInfo.exif = ImageUtils.readExif(photoInfo.path);
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.fileSize;
                    } else {
                        i5 = photoItem.width;
                        i6 = photoItem.height;
                        str = photoItem.extension;
                        String str2 = Constants.SOURCE_PREFIXES[bookMark.pageIndex] + photoItem.fileName;
                        path = photoItem.path;
                        new ThumbnailCopyTask(dicaBookSelectImageActivity, photoItem.source, FileHelper.join(str2, "_.jpg"), 23).execute(new Void[0]);
                        // Frame slot items are given exactly the size limit, so the SIZE check
                        // never rejects them.
                        j = 31457280L;
                    }
                    if (i5 < 0 || i6 < 0) {
                        str = "UNKNOWN";
                    }
                    // Find the first free slot in the page grid.
                    int i9 = 0;
                    int i10 = 0;
                    boolean z = false;
                    // The first false cell in page and slot order is used. If none is false, both
                    // indexes stay 0.
                    for (int i11 = 0; i11 < dicaBookSelectImageActivity.checkedGrid.size(); i11++) {
                        for (int i12 = 0; i12 < ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i11)).size(); i12++) {
                            if (!((Boolean) ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i11)).get(i12)).booleanValue()) {
                                z = true;
                                i10 = i11;
                                i9 = i12;
                                break;
                            }
                        }
                        if (z) {
                            break;
                        }
                    }
                    int i13 = ((PhotoSize) ((ArrayList) dicaBookSelectImageActivity.sizes.get(i10)).get(i9)).minWidth;
                    int i14 = ((PhotoSize) ((ArrayList) dicaBookSelectImageActivity.sizes.get(i10)).get(i9)).minHeight;
                    ConfirmDialogInterface confirmDialogInterface = new ConfirmDialogInterface(dicaBookSelectImageActivity);
                    confirmDialogInterface.isFrameSlot = bookMark.pageIndex != 0;
                    confirmDialogInterface.minWidth = i13;
                    confirmDialogInterface.minHeight = i14;
                    confirmDialogInterface.width = i5;
                    confirmDialogInterface.height = i6;
                    SelectionDismissListener selectionDismissListener = new SelectionDismissListener(this, bookMark, photoInfo, photoItem, i10, i9, i2, 6);
                    confirmDialogInterface.setOnDismissListener(selectionDismissListener);
                    // Only the first failing reason is reported, in the order format, HIGH, SIZE,
                    // LOW. A rejection leaves the bookmarks and the grid untouched.
                    if (!str.toLowerCase().equals("jpg") && !str.toLowerCase().equals("jpeg") && !str.toLowerCase().equals("png") && !str.toLowerCase().equals("heic") && !str.toLowerCase().equals("heif")) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("PNG");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (i5 > 13000 || i6 > 13000) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("HIGH");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (j > 31457280L) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("SIZE");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else if (i5 < i13 || i6 < i14) {
                        confirmDialogInterface.filePaths.add(path);
                        confirmDialogInterface.reasons.add("LOW");
                        confirmDialogInterface.rejected = true;
                        confirmDialogInterface.show();
                        return;
                    } else {
                        if (bookMark.pageIndex == 0) {
                            photoInfo.selected = true;
                        }
                        bookMark.startX = i10;
                        bookMark.startY = i9;
                        bookMark.checked = false;
                        BookMarkList.bookmarks.add(bookMark);
                        ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).set(i9, Boolean.TRUE);
                        // Move on to the next page once this page has no free slot left.
                        int i15 = 0;
                        while (true) {
                            if (i15 >= ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).size()) {
                                dicaBookSelectImageActivity.nextPage = i10 + 1;
                                break;
                            } else if (!((Boolean) ((ArrayList) dicaBookSelectImageActivity.checkedGrid.get(i10)).get(i15)).booleanValue()) {
                                dicaBookSelectImageActivity.nextPage = i10;
                                break;
                            } else {
                                i15++;
                            }
                        }
                        dicaBookSelectImageActivity.markItemChecked(((GalleryItem) dicaBookSelectImageActivity.items.get(i2)).gridIndex);
                        dicaBookSelectImageActivity.updateCounter();
                        if (!dicaBookSelectImageActivity.autoScroll) {
                            dicaBookSelectImageActivity.refreshAll();
                            return;
                        } else {
                            dicaBookSelectImageActivity.scrollToPage(dicaBookSelectImageActivity.nextPage);
                            dicaBookSelectImageActivity.refreshPage();
                            return;
                        }
                    }
                }
            } else {
                return;
            }
        }
        fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity.onAddClick(dicaBookSelectImageActivity, i2);
    }

    /**
     * Handles a tap on the gallery screen. Unlike the book screens, select mode does not gate the
     * pick, the minimum size comes from the activity rather than from a grid slot, accepted picks
     * raise a use count, and the activity supplies the free cell.
     */
    private final void handleGalleryClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        PhotoInfo photoInfo;
        super.onItemClick(baseQuickAdapter, view, i2);
        int itemViewType = baseQuickAdapter.getItemViewType(i2);
        GalleryActivity galleryActivity = (GalleryActivity) this.host;
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int photoIndex = ((GalleryItem) galleryActivity.adapter.getData().get(i2)).photoIndex;
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = galleryActivity.currentSlotType;
                if (galleryActivity.currentSlotType == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(galleryActivity.currentSlotType);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.bookId;
                    photoInfo = null;
                }
                // Deselect happens only when the gallery is not locked. When locked, a tap on a
                // selected photo goes through the checks again and can add it a second time,
                // raising its use count again.
                if (!galleryActivity.locked && BookMarkList.contains(BookMarkList.bookmarks, bookMark)) {
                    if (bookMark.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                    galleryActivity.markItemChecked(((GalleryItem) galleryActivity.items.get(i2)).gridIndex);
                } else if (BookMarkList.bookmarks.size() == galleryActivity.maxPhotos) {
                    galleryActivity.showToast(galleryActivity.maxPhotos + "장의 사진을 선택해 주십시오.");
                    return;
                } else {
                    int i5 = 0;
                    int i6 = 0;
                    if (bookMark.pageIndex == 0) {
                        i5 = photoInfo.width;
                        i6 = photoInfo.height;
                        int rotation = AppUtils.getRotation(photoInfo.path);
                        // Swaps to the displayed orientation only for 90 or 270 degrees and only
                        // when the stored width is larger.
                        if (90 == rotation || 270 == rotation) {
                            int i7 = photoInfo.width;
                            int i8 = photoInfo.height;
                            if (i7 > i8) {
                                i5 = i8;
                                i6 = i7;
                            }
                        }
                    }
                    String str = "";
                    String path = "";
                    long j = 0;
                    if (bookMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadSize();
                            photoInfo.exif = ImageUtils.readExif(photoInfo.path);
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.fileSize;
                    } else {
                        i5 = photoItem.width;
                        i6 = photoItem.height;
                        str = photoItem.extension;
                        path = photoItem.path;
                        // Frame slot items get exactly the size limit, so the SIZE check never
                        // rejects them.
                        j = 31457280L;
                    }
                    // A negative dimension forces a rejection under the first reason.
                    if (i5 < 0 || i6 < 0) {
                        str = "UNKNOWN";
                    }
                    GalleryCheckDialog galleryCheckDialog = new GalleryCheckDialog(galleryActivity);
                    galleryCheckDialog.isFrameSlot = bookMark.pageIndex != 0;
                    galleryCheckDialog.minWidth = galleryActivity.minWidth();
                    galleryCheckDialog.minHeight = galleryActivity.minHeight();
                    galleryCheckDialog.width = i5;
                    galleryCheckDialog.height = i6;
                    // The dialog carries the screen's select mode. The book screens instead return
                    // before this point when it is off.
                    galleryCheckDialog.selectMode = galleryActivity.selectMode;
                    GalleryDismissListener onDismissListener = new GalleryDismissListener(this, bookMark, photoInfo, photoItem, i2, 0);
                    galleryCheckDialog.setOnDismissListener(onDismissListener);
                    // Only the first failing reason is reported: format, then over 13000 in either
                    // dimension, then over 31457280 bytes, then below the activity minimum. Every
                    // rejection returns before the refresh below.
                    if (!str.toLowerCase().equals("jpg") && !str.toLowerCase().equals("jpeg") && !str.toLowerCase().equals("png") && !str.toLowerCase().equals("heic") && !str.toLowerCase().equals("heif")) {
                        galleryCheckDialog.filePaths.add(path);
                        galleryCheckDialog.reasons.add("PNG");
                        galleryCheckDialog.rejected = true;
                        galleryCheckDialog.show();
                        return;
                    } else if (i5 > 13000 || i6 > 13000) {
                        galleryCheckDialog.filePaths.add(path);
                        galleryCheckDialog.reasons.add("HIGH");
                        galleryCheckDialog.rejected = true;
                        galleryCheckDialog.show();
                        return;
                    } else if (j > 31457280L) {
                        galleryCheckDialog.filePaths.add(path);
                        galleryCheckDialog.reasons.add("SIZE");
                        galleryCheckDialog.rejected = true;
                        galleryCheckDialog.show();
                        return;
                    } else if (i5 < galleryActivity.minWidth() || i6 < galleryActivity.minHeight()) {
                        galleryCheckDialog.filePaths.add(path);
                        galleryCheckDialog.reasons.add("LOW");
                        galleryCheckDialog.rejected = true;
                        galleryCheckDialog.show();
                        return;
                    } else {
                        // Each accepted pick raises the use count of whichever source object was
                        // chosen.
                        if (bookMark.pageIndex == 0) {
                            photoInfo.selected = true;
                            photoInfo.useCount++;
                        } else {
                            photoItem.useCount++;
                        }
                        // The free cell comes from the activity. It is marked in checkedGrid right
                        // after the bookmark is added.
                        bookMark.startX = galleryActivity.findFreeX();
                        bookMark.startY = galleryActivity.findFreeY();
                        BookMarkList.bookmarks.add(bookMark);
                        ((ArrayList) galleryActivity.checkedGrid.get(bookMark.startX)).set(bookMark.startY, Boolean.TRUE);
                        galleryActivity.markItemChecked(((GalleryItem) galleryActivity.items.get(i2)).gridIndex);
                    }
                }
                // Both deselect and accept reach this refresh. Rejections and the limit toast
                // return before it.
                galleryActivity.refreshAll();
                return;
            }
            return;
        }
        GalleryActivity.onAddClick(galleryActivity, i2);
    }
}
