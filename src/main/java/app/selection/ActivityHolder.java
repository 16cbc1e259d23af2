package app.selection;

import app.listener.CropDismissListener;
import app.path.PathUtil;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.ImageUtil;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;
import app.book.PhotoPack;
import app.delivery.ConfirmDialogInterface;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.general.LandOnePhotoSelectActivity;
import fenralix.app.general.PortOnePhotoSelectActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.IdPhotoRecord;

/**
 * One click handler shared by many picker screens. dispatchType picks the branch. Each inline
 * branch casts host to its own activity type, so host must be of that type or the cast throws
 * ClassCastException.
 */
public final class ActivityHolder extends OnItemClickListener {
    /**
     * 0 is the diagonal picker, 1 the landscape one-photo picker, 2 the portrait one-photo picker
     * and 3 the single-page picker. 4 to 23 go to helper methods. Any other value, negatives
     * included, falls to the big-print picker.
     */
    public final int dispatchType;
    public final PhotoPrintHostActivity host;

    /**
     * Selection state lives in static lists on BookMarkList. Every branch reads and writes the
     * same bookmarks list, and each branch's requiredCount guard counts entries that any picker
     * may have left there.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        switch (dispatchType) {
            case 0: {
                // Only the inline branches call the superclass handler first; cases 4 to 23 do
                // not.
                super.onItemClick(adapter, view, position);
                DiagonalSelectImageActivity activity = (DiagonalSelectImageActivity) host;
                int tmpInt_4 = 0;
                int tmpInt_5 = 0;

                GalleryItem selectedItem = null;
                PhotoInfo photoInfo = null;
                PhotoItem pageItem = null;
                BookMark bookMark = null;

                // View type 1 is handled as a header row and 2 as a photo. Any other type leaves
                // state unchanged.
                switch (activity.galleryAdapter.getItemViewType(position)) {
                    case 1:
                        // A header tap acts only when requiredCount is not 1.
                        if (activity.requiredCount != 1) {
                            DiagonalSelectImageActivity.onHeaderClick(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.photoIndex;
                        String recentTitle = "";

                        // When selectionEnabled is false, a photo tap changes nothing.
                        if (activity.selectionEnabled == true) {
                            bookMark = new BookMark();
                            bookMark.pageIndex = activity.albumIndex;

                            // pageIndex 0 reads PhotoRepository.photos. Any other value reads that
                            // page's pack from BookMarkList.pending, and nID indexes the pack's
                            // elements. Only one of photoInfo and pageItem is set; the other stays
                            // null, and the code below checks pageIndex before touching either.
                            if (bookMark.pageIndex == 0) {
                                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                                bookMark.bookId = photoInfo.photoId;
                            } else {
                                PhotoPack pageVector = (PhotoPack) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.photoId;
                            }

                            // A match means the tap removes the photo from the selection; no match
                            // means the tap tries to add it.
                            int nIndex = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                            if (nIndex >= 0) {
                                bookMark = (BookMark) BookMarkList.bookmarks.get(nIndex);
                                if (bookMark.pageIndex == 0) {
                                    photoInfo.selected = false;
                                }

                                BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);

                                // The stored bookmark carries startX and startY; the freshly built
                                // one does not. That is why it was fetched with get(nIndex) above.
                                // These coordinates pick the slot to mark free again.
                                ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.slotStates.get(bookMark.startX);
                                tmpList.set(bookMark.startY, false);

                                if ((activity.requiredCount == 1) && // 1회 선택,
                                        (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                    activity.completeSelection();
                                } else {
                                    // The title is read from galleryItems at the adapter position.
                                    // galleryItems must line up with the adapter's data, or the
                                    // wrong title is shown or the get throws.
                                    recentTitle = ((GalleryItem) activity.galleryItems.get(position)).title;
                                    activity.updateTitle(recentTitle);

                                    activity.refreshSelection();

                                    // The list height is recomputed only when it is not fixed.
                                    if (activity.fixedListHeight == false) {
                                        activity.updateListHeight();
                                    }
                                }
                                break;
                            } else {
                                int addCount = BookMarkList.bookmarks.size();

                                // Adding is allowed until the list holds exactly requiredCount
                                // bookmarks. At that count the user is asked to pick requiredCount
                                // photos, and nothing is added.
                                if (addCount != activity.requiredCount) {
                                    int width, height;
                                    long fileSize;
                                    String extName;
                                    String photoPath;

                                    if (bookMark.pageIndex == 0) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        int orientation = AppUtils.getOrientation(photoInfo.path);
                                        // For an orientation of 90 or 270, the sides are swapped
                                        // only when width exceeds height, so the result always has
                                        // width ≤ height. Any other orientation keeps the stored
                                        // sides unchanged.
                                        if (90 == orientation || 270 == orientation) {
                                            width = photoInfo.width;
                                            height = photoInfo.height;
                                            if (width > height) {
                                                width = photoInfo.height;
                                                height = photoInfo.width;
                                            }
                                        }
                                        // width and height were already copied into locals above.
                                        // Whatever reloadInfo and readMetadata update has no
                                        // effect on the checks below for this tap; a zero side
                                        // still reaches them as zero.
                                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                                            photoInfo.reloadInfo();
                                            photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                                        }
                                        extName = photoInfo.extension;
                                        photoPath = photoInfo.path;
                                        fileSize = photoInfo.fileSize;
                                    } else {
                                        width = pageItem.width;
                                        height = pageItem.height;
                                        extName = pageItem.extension;
                                        String cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                        photoPath = pageItem.path;
                                        // Album items have no measured file size. This fixed value
                                        // equals the limit tested below.
                                        fileSize = 30L * 1024 * 1024; //30M limit

                                        // The copy starts before any check, so it runs even when
                                        // the dialog below rejects the photo. The target is the
                                        // album cache path with "_.jpg" appended.
                                        ThumbnailCopyTask copyTask = new ThumbnailCopyTask(activity, pageItem.sourceUrl, PathUtil.concat(cachePath, "_.jpg"), 2);
                                        copyTask.execute();
                                    }

                                    // A negative side turns the extension into "UNKNOWN", which is
                                    // not in the accepted list below. Such a photo is therefore
                                    // always reported under the "PNG" error type, before any size
                                    // check runs.
                                    if (width < 0 || height < 0) {
                                        extName = "UNKNOWN";
                                    }

                                    // first empty slot
                                    boolean slotFound = false;
                                    // Scans row by row, then column by column, for the first false
                                    // entry. If every slot is taken, tmpInt_4 and tmpInt_5 stay 0.
                                    // Slot (0, 0) is then used for the size lookup and, on
                                    // success, stored in the bookmark and marked taken again.
                                    for (int i = 0; i < activity.slotStates.size(); i++) {
                                        for (int j = 0; j < ((ArrayList<?>) activity.slotStates.get(i)).size(); j++) {
                                            if (!((Boolean) ((ArrayList<?>) activity.slotStates.get(i)).get(j)).booleanValue()) {
                                                tmpInt_4 = i;
                                                tmpInt_5 = j;
                                                slotFound = true;
                                                break;
                                            }
                                        }

                                        if (slotFound) {
                                            break;
                                        }
                                    }

                                    // slotSizes must have the same rows and columns as slotStates.
                                    // The required size is read at the same indices as the free
                                    // slot, so a shorter row here throws
                                    // IndexOutOfBoundsException.
                                    int needWidth = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).width;
                                    int needHeight = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).height;

                                    ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                                    confirmDialog.largePrint = false;

                                    if (bookMark.pageIndex == 0) {
                                        // Any album page, that is any pageIndex other than 0,
                                        // marks the photo as external for the dialog.
                                        confirmDialog.externalPhoto = false;
                                    } else {
                                        confirmDialog.externalPhoto = true;
                                    }
                                    confirmDialog.requiredWidth = needWidth;
                                    confirmDialog.requiredHeight = needHeight;
                                    confirmDialog.photoWidth = width;
                                    confirmDialog.photoHeight = height;
                                    ConfirmDialogInterface finalConfirmDialog;
                                    (finalConfirmDialog = confirmDialog).setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, pageItem, tmpInt_4, tmpInt_5, position, 0));
                                    int i = tmpInt_5;

                                    // The checks run in a fixed order and stop at the first
                                    // failure, so one tap records only one error type. The order
                                    // is: an extension outside the list, a side over 13000 pixels,
                                    // the file size, then a resolution below the slot's need. The
                                    // extension is lower-cased first, so "JPG" and "jpg" both
                                    // pass. "PNG" is the tag for any unsupported format.
                                    if (!extName.toLowerCase().equals("jpg") &&
                                            !extName.toLowerCase().equals("jpeg") &&
                                            !extName.toLowerCase().equals("png") &&
                                            !extName.toLowerCase().equals("heic") &&
                                            !extName.toLowerCase().equals("heif")) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (finalConfirmDialog.errorTypes).add("PNG");
                                        finalConfirmDialog.hasError = true;

                                        finalConfirmDialog.show();
                                    } else if (width > 13000 || height > 13000) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("HIGH");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else if (fileSize > 31457280L) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("SIZE");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else if (width < needWidth || height < needHeight) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("LOW");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else {
                                        // Only PhotoRepository entries carry a selected flag.
                                        // Album items are tracked by their bookmark alone.
                                        if (bookMark.pageIndex == 0) {
                                            photoInfo.selected = true;
                                        }

                                        // startX and startY record the slot, so the removal branch
                                        // can later free it. checked starts false on every new
                                        // bookmark.
                                        bookMark.startX = tmpInt_4;
                                        bookMark.startY = i;
                                        bookMark.checked = false;
                                        BookMarkList.bookmarks.add(bookMark);

                                        // Marking the slot taken makes the next tap's scan move on
                                        // to the following free slot.
                                        ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.slotStates.get(tmpInt_4);
                                        tmpList.set(i, true);

                                        if ((activity.requiredCount == 1) && // 1회 선택,
                                                (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                            activity.completeSelection();
                                        } else {
                                            recentTitle = ((GalleryItem) activity.galleryItems.get(position)).title;
                                            activity.updateTitle(recentTitle);

                                            activity.refreshSelection();

                                            if (activity.fixedListHeight == false) {
                                                activity.updateListHeight();
                                            }
                                        }
                                    }
                                } else {
                                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                                    break;
                                }
                            }
                        }
                        break;
                }
                return;
            }
            // One-photo toggle. No slot grid is kept here, so removing only clears the flag and
            // the list entry.
            case 1: {
                super.onItemClick(adapter, view, position);

                LandOnePhotoSelectActivity activity = (LandOnePhotoSelectActivity) host;
                GalleryItem selectedItem = null;
                PhotoInfo photoInfo = null;
                PhotoItem pageItem = null;
                BookMark bookMark = null;

                switch (activity.galleryAdapter.getItemViewType(position)) {
                    case 1:
                        GalleryItem headerItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.photoIndex;

                        bookMark = new BookMark();
                        bookMark.pageIndex = activity.albumIndex;

                        if (bookMark.pageIndex == 0) {
                            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                            bookMark.bookId = photoInfo.photoId;
                        } else {
                            PhotoPack pageVector = (PhotoPack) BookMarkList.pending.elementAt(bookMark.pageIndex);
                            pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                            bookMark.bookId = pageItem.photoId;
                        }

                        // contains decides whether the tap removes or adds. The freshly built
                        // bookmark is enough here because no slot coordinates are needed.
                        if (BookMarkList.contains(BookMarkList.bookmarks, bookMark)) {
                            if (bookMark.pageIndex == 0) {
                                photoInfo.selected = false;
                            }

                            BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                        } else {
                            int addCount = BookMarkList.bookmarks.size();

                            // Once requiredCount bookmarks exist, a new photo is refused with a
                            // prompt. The user must first tap a chosen photo to remove it.
                            if (addCount == activity.requiredCount) {
                                activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                                break;
                            } else {
                                int width, height;
                                long fileSize;
                                String extName;
                                String photoPath;
                                String cachePath;

                                if (bookMark.pageIndex == 0) {
                                    width = photoInfo.width;
                                    height = photoInfo.height;
                                    int orientation = AppUtils.getOrientation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.reloadInfo();
                                        photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                                    }
                                    extName = photoInfo.extension;
                                    cachePath = photoInfo.path;
                                    fileSize = photoInfo.fileSize;
                                    photoPath = cachePath;
                                } else {
                                    width = pageItem.width;
                                    height = pageItem.height;
                                    extName = pageItem.extension;
                                    // No copy task is started in this picker. cachePath is just
                                    // the ALBUM_PATHS entry for the page plus the item's fileName.
                                    cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                    photoPath = pageItem.path;
                                    fileSize = 30L * 1024 * 1024; //30M limit
                                }

                                if (width < 0 || height < 0) {
                                    extName = "UNKNOWN";
                                }

                                // After this swap, width is always the shorter side. minWidth and
                                // minHeight are therefore compared as portrait measures in this
                                // landscape picker too, and the dialog receives the swapped
                                // values.
                                if (width > height) {
                                    int temp = height;
                                    height = width;
                                    width = temp;
                                }
                                ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                                if (bookMark.pageIndex == 0) {
                                    confirmDialog.externalPhoto = false;
                                } else {
                                    confirmDialog.externalPhoto = true;
                                }
                                // Unlike the slot-based pickers, the required size and the
                                // largePrint flag come from the activity rather than from a slot.
                                confirmDialog.largePrint = activity.largePrint;
                                confirmDialog.requiredWidth = activity.minWidth;
                                confirmDialog.requiredHeight = activity.minHeight;
                                confirmDialog.photoWidth = width;
                                confirmDialog.photoHeight = height;

                                // For a PhotoRepository photo this is the file's own path; for an
                                // album item it is the cache path built above. The same value goes
                                // to the dismiss listener and, on success, to the record.
                                String finalPhotoPath = cachePath;
                                confirmDialog.setOnDismissListener(new CropDismissListener(this, bookMark, photoInfo, pageItem, finalPhotoPath, 0));

                                if (!extName.toLowerCase().equals("jpg") &&
                                        !extName.toLowerCase().equals("jpeg") &&
                                        !extName.toLowerCase().equals("png") &&
                                        !extName.toLowerCase().equals("heic") &&
                                        !extName.toLowerCase().equals("heif")) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("PNG");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (width > 13000 || height > 13000) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("HIGH");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (fileSize > 31457280L) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("SIZE");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (width < activity.minWidth || height < activity.minHeight) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("LOW");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else {
                                    if (bookMark.pageIndex == 0) {
                                        photoInfo.selected = true;
                                    }
                                    BookMarkList.bookmarks.add(bookMark);
                                    // Only a one-photo request hands a record on immediately. With
                                    // a larger count, the bookmark is just added to the list.
                                    if (activity.requiredCount == 1) {
                                        IdPhotoRecord photoRecord = new IdPhotoRecord();
                                        // Only a PhotoRepository photo can give a null path here,
                                        // because the album path is built by concatenation. In
                                        // that case the record keeps whatever path it was created
                                        // with.
                                        if (finalPhotoPath != null) {
                                            photoRecord.path = finalPhotoPath;
                                        }
                                        photoRecord.photoId = bookMark.bookId;

                                        // init runs after path and photoId are set, so it sees
                                        // both.
                                        photoRecord.init();

                                        activity.onPhotoSelected(photoRecord);
                                    }
                                }
                                break;
                            }
                        }
                }
                return;
            }
            // Same flow as the landscape branch, including the swap to width ≤ height. The only
            // difference is the mode value 1 passed to the dismiss listener.
            case 2: {
                super.onItemClick(adapter, view, position);

                PortOnePhotoSelectActivity activity = (PortOnePhotoSelectActivity) host;
                GalleryItem selectedItem = null;
                PhotoInfo photoInfo = null;
                PhotoItem pageItem = null;
                BookMark bookMark = null;

                switch (activity.galleryAdapter.getItemViewType(position)) {
                    case 1:
                        GalleryItem headerItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.photoIndex;

                        bookMark = new BookMark();
                        bookMark.pageIndex = activity.albumIndex;

                        if (bookMark.pageIndex == 0) {
                            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                            bookMark.bookId = photoInfo.photoId;
                        } else {
                            PhotoPack pageVector = (PhotoPack) BookMarkList.pending.elementAt(bookMark.pageIndex);
                            pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                            bookMark.bookId = pageItem.photoId;
                        }

                        if (BookMarkList.contains(BookMarkList.bookmarks, bookMark)) {
                            if (bookMark.pageIndex == 0) {
                                photoInfo.selected = false;
                            }

                            BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                        } else {
                            int addCount = BookMarkList.bookmarks.size();

                            if (addCount == activity.requiredCount) {
                                activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                                break;
                            } else {
                                int width, height;
                                long fileSize;
                                String extName;
                                String photoPath;
                                String cachePath;

                                if (bookMark.pageIndex == 0) {
                                    width = photoInfo.width;
                                    height = photoInfo.height;
                                    int orientation = AppUtils.getOrientation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.reloadInfo();
                                        photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                                    }
                                    extName = photoInfo.extension;
                                    cachePath = photoInfo.path;
                                    fileSize = photoInfo.fileSize;
                                    photoPath = cachePath;
                                } else {
                                    width = pageItem.width;
                                    height = pageItem.height;
                                    extName = pageItem.extension;
                                    cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                    photoPath = pageItem.path;
                                    fileSize = 30L * 1024 * 1024; //30M limit
                                }

                                if (width < 0 || height < 0) {
                                    extName = "UNKNOWN";
                                }

                                // Same swap as the landscape branch: the shorter side is treated
                                // as width.
                                if (width > height) {
                                    int temp = height;
                                    height = width;
                                    width = temp;
                                }

                                ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                                if (bookMark.pageIndex == 0) {
                                    confirmDialog.externalPhoto = false;
                                } else {
                                    confirmDialog.externalPhoto = true;
                                }
                                confirmDialog.largePrint = activity.largePrint;
                                confirmDialog.requiredWidth = activity.minWidth;
                                confirmDialog.requiredHeight = activity.minHeight;
                                confirmDialog.photoWidth = width;
                                confirmDialog.photoHeight = height;

                                String finalPhotoPath = cachePath;
                                confirmDialog.setOnDismissListener(new CropDismissListener(this, bookMark, photoInfo, pageItem, finalPhotoPath, 1));

                                if (!extName.toLowerCase().equals("jpg") &&
                                        !extName.toLowerCase().equals("jpeg") &&
                                        !extName.toLowerCase().equals("png") &&
                                        !extName.toLowerCase().equals("heic") &&
                                        !extName.toLowerCase().equals("heif")) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("PNG");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (width > 13000 || height > 13000) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("HIGH");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (fileSize > 31457280L) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("SIZE");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else if (width < activity.minWidth || height < activity.minHeight) {
                                    (confirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("LOW");
                                    confirmDialog.hasError = true;

                                    confirmDialog.show();
                                } else {
                                    if (bookMark.pageIndex == 0) {
                                        photoInfo.selected = true;
                                    }
                                    BookMarkList.bookmarks.add(bookMark);
                                    if (activity.requiredCount == 1) {
                                        IdPhotoRecord photoRecord = new IdPhotoRecord();
                                        if (finalPhotoPath != null) {
                                            photoRecord.path = finalPhotoPath;
                                        }
                                        photoRecord.photoId = bookMark.bookId;

                                        photoRecord.init();

                                        activity.onPhotoSelected(photoRecord);
                                    }
                                }
                                break;
                            }
                        }
                }
                return;
            }
            // This branch never looks for an existing bookmark, so every accepted tap adds a new
            // one. The same photo can fill several slots, and selectCount counts how often it was
            // taken. No tap removes a bookmark here.
            case 3: {
                super.onItemClick(adapter, view, position);

                SinglePageSelectImageActivity activity = (SinglePageSelectImageActivity) host;
                int tmpInt_4 = 0;
                int tmpInt_5 = 0;

                GalleryItem selectedItem = null;
                PhotoInfo photoInfo = null;
                PhotoItem pageItem = null;
                BookMark bookMark = null;

                switch (activity.galleryAdapter.getItemViewType(position)) {
                    case 1:
                        if (activity.requiredCount != 1) {
                            SinglePageSelectImageActivity.onHeaderClick(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.photoIndex;
                        String recentTitle = "";
                        if (activity.selectionEnabled == true) {
                            bookMark = new BookMark();
                            bookMark.pageIndex = activity.albumIndex;

                            if (bookMark.pageIndex == 0) {
                                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                                bookMark.bookId = photoInfo.photoId;
                            } else {
                                PhotoPack pageVector = (PhotoPack) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.photoId;
                            }
                            // Only the count limits adding here; a photo already chosen can be
                            // picked again.
                            int addCount = BookMarkList.bookmarks.size();
                            if (addCount == activity.requiredCount) {
                                activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                                break;
                            } else {
                                int width, height;
                                long fileSize;
                                String extName;
                                String photoPath;

                                if (bookMark.pageIndex == 0) {
                                    width = photoInfo.width;
                                    height = photoInfo.height;
                                    int orientation = AppUtils.getOrientation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.reloadInfo();
                                        photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                                    }
                                    extName = photoInfo.extension;
                                    photoPath = photoInfo.path;
                                    fileSize = photoInfo.fileSize;
                                } else {
                                    width = pageItem.width;
                                    height = pageItem.height;
                                    extName = pageItem.extension;
                                    String cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                    photoPath = pageItem.path;
                                    fileSize = 30L * 1024 * 1024; //30M limit

                                    // Same copy-before-check order as the diagonal branch; the
                                    // copy runs even if the photo is rejected below.
                                    ThumbnailCopyTask copyTask = new ThumbnailCopyTask(activity, pageItem.sourceUrl, PathUtil.concat(cachePath, "_.jpg"), 6);
                                    copyTask.execute();
                                }

                                if (width < 0 || height < 0) {
                                    extName = "UNKNOWN";
                                }

                                // first empty slot
                                boolean slotFound = false;
                                for (int i = 0; i < activity.slotStates.size(); i++) {
                                    for (int j = 0; j < ((ArrayList<?>) activity.slotStates.get(i)).size(); j++) {
                                        if (!((Boolean) ((ArrayList<?>) activity.slotStates.get(i)).get(j)).booleanValue()) {
                                            tmpInt_4 = i;
                                            tmpInt_5 = j;
                                            slotFound = true;
                                            break;
                                        }
                                    }

                                    if (slotFound) {
                                        break;
                                    }
                                }

                                int needWidth = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).width;
                                int needHeight = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).height;

                                ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                                // Slot-based pickers other than big print never flag the dialog as
                                // large print.
                                confirmDialog.largePrint = false;

                                if (bookMark.pageIndex == 0) {
                                    confirmDialog.externalPhoto = false;
                                } else {
                                    confirmDialog.externalPhoto = true;
                                }
                                confirmDialog.requiredWidth = needWidth;
                                confirmDialog.requiredHeight = needHeight;
                                confirmDialog.photoWidth = width;
                                confirmDialog.photoHeight = height;
                                ConfirmDialogInterface finalConfirmDialog;
                                (finalConfirmDialog = confirmDialog).setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, pageItem, tmpInt_4, tmpInt_5, position, 1));
                                int i = tmpInt_5;

                                if (!extName.toLowerCase().equals("jpg") &&
                                        !extName.toLowerCase().equals("jpeg") &&
                                        !extName.toLowerCase().equals("png") &&
                                        !extName.toLowerCase().equals("heic") &&
                                        !extName.toLowerCase().equals("heif")) {
                                    (finalConfirmDialog.photoPaths).add(photoPath);
                                    (finalConfirmDialog.errorTypes).add("PNG");
                                    finalConfirmDialog.hasError = true;

                                    finalConfirmDialog.show();
                                } else if (width > 13000 || height > 13000) {
                                    (finalConfirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("HIGH");
                                    finalConfirmDialog.hasError = true;
                                    finalConfirmDialog.show();
                                } else if (fileSize > 31457280L) {
                                    (finalConfirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("SIZE");
                                    finalConfirmDialog.hasError = true;
                                    finalConfirmDialog.show();
                                } else if (width < needWidth || height < needHeight) {
                                    (finalConfirmDialog.photoPaths).add(photoPath);
                                    (confirmDialog.errorTypes).add("LOW");
                                    finalConfirmDialog.hasError = true;
                                    finalConfirmDialog.show();
                                } else {
                                    // selectCount grows only on the success branch. Album items
                                    // have no selected flag, so only their count changes.
                                    if (bookMark.pageIndex == 0) {
                                        photoInfo.selected = true;
                                        photoInfo.selectCount++;
                                    } else {
                                        pageItem.selectCount++;
                                    }

                                    bookMark.startX = tmpInt_4;
                                    bookMark.startY = i;
                                    bookMark.checked = false;
                                    BookMarkList.bookmarks.add(bookMark);

                                    ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.slotStates.get(tmpInt_4);
                                    tmpList.set(i, true);

                                    if ((activity.requiredCount == 1) && // 1회 선택,
                                            (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                        activity.completeSelection();
                                    } else {
                                        recentTitle = ((GalleryItem) activity.galleryItems.get(position)).title;

                                        activity.updateTitle(recentTitle);

                                        activity.refreshSelection();

                                        if (activity.fixedListHeight == false) {
                                            activity.updateListHeight();
                                        }
                                    }
                                }
                            }
                        }
                }
                return;
            }
            // From here to case 23 each branch delegates the whole tap to a helper and skips the
            // superclass handler.
            case 4:
                selectMaskItem(adapter, view, position);
                return;
            case 5:
                selectCanvasFrameItem(adapter, view, position);
                return;
            case 6:
                selectDicaBookItem(adapter, view, position);
                return;
            case 7:
                handleProBookClick(adapter, view, position);
                return;
            case 8:
                handleSimpleBookClick(adapter, view, position);
                return;
            case 9:
                handleGalleryClick(adapter, view, position);
                return;
            case 10:
                handleLongStickerClick(adapter, view, position);
                return;
            case 11:
                handleMetalFrameClick(adapter, view, position);
                return;
            case 12:
                handleCalendarClick(adapter, view, position);
                return;
            case 13:
                handleCalendarItemClick(adapter, view, position);
                return;
            case 14:
                handleIxriTraItemClick(adapter, view, position);
                return;
            case 15:
                handlePhotoFrameItemClick(adapter, view, position);
                return;
            case 16:
                onOutputItemClick(adapter, view, position);
                return;
            case 17:
                onPhotoPackItemClick(adapter, view, position);
                return;
            case 18:
                onPhotoSelectItemClick(adapter, view, position);
                return;
            case 19:
                handleSelectMainClick(adapter, view, position);
                return;
            case 20:
                handleDuplicationClick(adapter, view, position);
                return;
            case 21:
                handleStickerClick(adapter, view, position);
                return;
            case 22:
                handleAiroClick(adapter, view, position);
                return;
            case 23:
                handleItemClick(adapter, view, position);
                return;
            // Big-print picker. It follows the diagonal flow, with three differences:
            // AsyncLoadTask does the copy, the dialog is flagged large print, and the listener
            // gets mode 16.
            default: {
                super.onItemClick(adapter, view, position);

                BigPrintSelectImageActivity activity = (BigPrintSelectImageActivity) host;
                int tmpInt_4 = 0;
                int tmpInt_5 = 0;

                GalleryItem selectedItem = null;
                PhotoInfo photoInfo = null;
                PhotoItem pageItem = null;
                BookMark bookMark = null;

                switch (activity.galleryAdapter.getItemViewType(position)) {
                    case 1:
                        if (activity.requiredCount != 1) {
                            BigPrintSelectImageActivity.onHeaderClick(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.photoIndex;
                        String recentTitle = "";

                        if (activity.selectionEnabled == true) {
                            bookMark = new BookMark();
                            bookMark.pageIndex = activity.albumIndex;

                            if (bookMark.pageIndex == 0) {
                                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                                bookMark.bookId = photoInfo.photoId;
                            } else {
                                PhotoPack pageVector = (PhotoPack) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.photoId;
                            }

                            // As in the diagonal branch, a match means removal, and the stored
                            // bookmark's slot is freed.
                            int nIndex = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                            if (nIndex >= 0) {
                                bookMark = (BookMark) BookMarkList.bookmarks.get(nIndex);
                                if (bookMark.pageIndex == 0) {
                                    photoInfo.selected = false;
                                }
                                BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);

                                ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.slotStates.get(bookMark.startX);
                                tmpList.set(bookMark.startY, false);

                                if ((activity.requiredCount == 1) && // 1회 선택,
                                        (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                    activity.completeSelection();
                                } else {
                                    recentTitle = ((GalleryItem) activity.galleryItems.get(position)).title;
                                    activity.updateTitle(recentTitle);

                                    activity.refreshSelection();

                                    if (activity.fixedListHeight == false) {
                                        activity.updateListHeight();
                                    }
                                }
                                break;
                            } else {
                                int addCount = BookMarkList.bookmarks.size();

                                // Same limit as the diagonal branch, written as an equality test.
                                if (addCount == activity.requiredCount) {
                                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                                    break;
                                } else {
                                    int width, height;
                                    long fileSize;
                                    String extName;
                                    String photoPath;

                                    if (bookMark.pageIndex == 0) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        int orientation = AppUtils.getOrientation(photoInfo.path);
                                        if (90 == orientation || 270 == orientation) {
                                            width = photoInfo.width;
                                            height = photoInfo.height;
                                            if (width > height) {
                                                width = photoInfo.height;
                                                height = photoInfo.width;
                                            }
                                        }
                                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                                            photoInfo.reloadInfo();
                                            photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                                        }
                                        extName = photoInfo.extension;
                                        photoPath = photoInfo.path;
                                        fileSize = photoInfo.fileSize;
                                    } else {
                                        width = pageItem.width;
                                        height = pageItem.height;
                                        extName = pageItem.extension;
                                        String cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                        photoPath = pageItem.path;
                                        fileSize = 30L * 1024 * 1024; //30M limit

                                        // The copy starts before the checks, so it runs even if
                                        // the dialog below rejects the photo.
                                        AsyncLoadTask copyTask = new AsyncLoadTask(activity, pageItem.sourceUrl, PathUtil.concat(cachePath, "_.jpg"), 23);
                                        copyTask.execute();
                                    }

                                    if (width < 0 || height < 0) {
                                        extName = "UNKNOWN";
                                    }

                                    // first empty slot
                                    boolean slotFound = false;
                                    // First free slot, row by row. If none is free, slot (0, 0) is
                                    // used.
                                    for (int i = 0; i < activity.slotStates.size(); i++) {
                                        for (int j = 0; j < ((ArrayList<?>) activity.slotStates.get(i)).size(); j++) {
                                            if (!((Boolean) ((ArrayList<?>) activity.slotStates.get(i)).get(j)).booleanValue()) {
                                                tmpInt_4 = i;
                                                tmpInt_5 = j;
                                                slotFound = true;
                                                break;
                                            }
                                        }

                                        if (slotFound) {
                                            break;
                                        }
                                    }

                                    int needWidth = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).width;
                                    int needHeight = ((PhotoSize) ((ArrayList<?>) activity.slotSizes.get(tmpInt_4)).get(tmpInt_5)).height;

                                    ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                                    // Only this picker sets largePrint on the dialog; the diagonal
                                    // and single-page pickers set false.
                                    confirmDialog.largePrint = true;

                                    if (bookMark.pageIndex == 0) {
                                        confirmDialog.externalPhoto = false;
                                    } else {
                                        confirmDialog.externalPhoto = true;
                                    }
                                    confirmDialog.requiredWidth = needWidth;
                                    confirmDialog.requiredHeight = needHeight;
                                    confirmDialog.photoWidth = width;
                                    confirmDialog.photoHeight = height;
                                    ConfirmDialogInterface finalConfirmDialog;
                                    (finalConfirmDialog = confirmDialog).setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, pageItem, tmpInt_4, tmpInt_5, position, 16));
                                    int i = tmpInt_5;

                                    // Same check order as the other pickers: format, 13000-pixel
                                    // sides, 31457280 bytes, then the slot's required size.
                                    if (!extName.toLowerCase().equals("jpg") &&
                                            !extName.toLowerCase().equals("jpeg") &&
                                            !extName.toLowerCase().equals("png") &&
                                            !extName.toLowerCase().equals("heic") &&
                                            !extName.toLowerCase().equals("heif")) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (finalConfirmDialog.errorTypes).add("PNG");
                                        finalConfirmDialog.hasError = true;

                                        finalConfirmDialog.show();
                                    } else if (width > 13000 || height > 13000) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("HIGH");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else if (fileSize > 31457280L) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("SIZE");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else if (width < needWidth || height < needHeight) {
                                        (finalConfirmDialog.photoPaths).add(photoPath);
                                        (confirmDialog.errorTypes).add("LOW");
                                        finalConfirmDialog.hasError = true;
                                        finalConfirmDialog.show();
                                    } else {
                                        if (bookMark.pageIndex == 0) {
                                            photoInfo.selected = true;
                                        }

                                        bookMark.startX = tmpInt_4;
                                        bookMark.startY = i;
                                        bookMark.checked = false;
                                        BookMarkList.bookmarks.add(bookMark);

                                        ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.slotStates.get(tmpInt_4);
                                        tmpList.set(i, true);

                                        if ((activity.requiredCount == 1) && // 1회 선택,
                                                (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                            activity.completeSelection();
                                        } else {
                                            recentTitle = ((GalleryItem) activity.galleryItems.get(position)).title;
                                            activity.updateTitle(recentTitle);

                                            activity.refreshSelection();

                                            if (activity.fixedListHeight == false) {
                                                activity.updateListHeight();
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                        }
                        break;
                }
                return;
            }
        }
    }
}
