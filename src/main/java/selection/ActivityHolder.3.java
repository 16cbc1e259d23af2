package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import common.PathUtil;
import java.util.ArrayList;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.metalframe.MetalFrameSelectImageActivity;
import fenralix.app.newcalendar.CalendarSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

// Handles item clicks on the photo selection screens of the long sticker, metal frame and calendar products.
public final class ActivityHolder extends OnItemClickListener {
    public final PhotoPrintHostActivity host;

    /**
     * Handles a click on the long sticker screen. There is no lookup for an existing bookmark
     * here, so clicking a photo again adds another placement instead of removing one, and useCount
     * counts those placements.
     */
    private final void handleLongStickerClick(BaseQuickAdapter adapter, View view, int position) {
        // Lets the base listener run its own handling before the product-specific work.
        super.onItemClick(adapter, view, position);
        // The host must be this product's activity, or the cast throws ClassCastException.
        LongStickerSelectImageActivity activity = (LongStickerSelectImageActivity) this.host;
        // View type 1 toggles a section, type 2 is a photo, and any other type is ignored.
        int type = activity.photoAdapter.getItemViewType(position);
        if (type == 1) {
            LongStickerSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.photoAdapter.getData().get(position);
            int photoId = item.photoIndex;
            if (activity.selectable) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.currentPageIndex;
                PhotoInfo photoInfo = null;
                PhotoItem photoItem = null;
                // Page index 0 reads from the device photo repository and any other page index
                // reads from the pending cloud page lists. Only one of photoInfo or photoItem is
                // non-null from here on, and later branches rely on that.
                if (bookMark.pageIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoId);
                    bookMark.bookId = photoInfo.id;
                } else {
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).elements.elementAt(photoId);
                    bookMark.bookId = photoItem.id;
                }
                // This count check runs before any validation, so a full selection never opens the
                // confirm dialog.
                if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                    return;
                }
                int photo_width;
                int photo_height;
                String photo_type;
                String photo_path;
                long photo_size;
                if (bookMark.pageIndex == 0) {
                    // A zero width or height means the size was never read, so it is loaded
                    // together with the metadata before the values are copied out.
                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                        photoInfo.loadSize();
                        photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                    }
                    photo_width = photoInfo.width;
                    photo_height = photoInfo.height;
                    photo_type = photoInfo.type;
                    photo_path = photoInfo.path;
                    photo_size = photoInfo.size;
                } else {
                    photo_width = photoItem.width;
                    photo_height = photoItem.height;
                    photo_type = photoItem.type;
                    photo_path = AppConstants.PHOTO_DIRS[bookMark.pageIndex] + photoItem.fileName;
                    String thumbnailPath = photoItem.thumbnailPath;
                    // The copy task starts before the checks below, so it runs even when the photo
                    // is then rejected.
                    ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.sourcePath, PathUtil.concat(photo_path, "_.jpg"), 27);
                    thumbnailCopyTask.execute(new Void[0]);
                    // From here the thumbnail path, not the copy target, is what the dialog shows.
                    photo_path = thumbnailPath;
                    // 31457280 is 30 × 1024 × 1024, the same value the size check uses. The check
                    // is a strict `>`, so cloud photos never fail it.
                    photo_size = 31457280L;
                }
                // A negative dimension forces the type to "UNKNOWN". That type then fails the
                // format check first and is reported under the "PNG" error type.
                if (photo_width < 0 || photo_height < 0) {
                    photo_type = "UNKNOWN";
                }
                // find the first empty slot
                int startX = 0;
                // The scan goes row by row (startX) and then across each row (startY), stopping at
                // the first false entry. If every slot is filled, both stay 0 and the size of slot
                // (0,0) is used.
                int startY = 0;
                boolean stop = false;
                int i1 = 0;
                while (i1 < activity.slotFilled.size()) {
                    int j1 = 0;
                    while (true) {
                        if (j1 < ((ArrayList) activity.slotFilled.get(i1)).size()) {
                            if (!((Boolean) ((ArrayList) activity.slotFilled.get(i1)).get(j1)).booleanValue()) {
                                startX = i1;
                                startY = j1;
                                stop = true;
                                break;
                            }
                            j1++;
                        } else {
                            break;
                        }
                    }
                    if (stop) {
                        break;
                    }
                    i1++;
                }
                // slotSizes must have the same shape as slotFilled, because the chosen indices are
                // used on both.
                int req_width = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).width;
                int req_height = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).height;
                ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                confirmDialog.stickerMode = true;
                confirmDialog.cloudPhoto = bookMark.pageIndex != 0;
                confirmDialog.requiredWidth = req_width;
                confirmDialog.requiredHeight = req_height;
                confirmDialog.photoWidth = photo_width;
                confirmDialog.photoHeight = photo_height;
                // The listener is registered before the checks, so any dialog shown below reports
                // back with this bookmark, slot and adapter position.
                confirmDialog.setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, photoItem, startX, startY, position, 7));
                // The checks run in a fixed order and only the first failure is reported, with one
                // path and one error type per dialog. For example, an oversized PNG at 14000 px
                // wide gets "HIGH", not "SIZE".
                if (!photo_type.toLowerCase().equals("jpg")
                        && !photo_type.toLowerCase().equals("jpeg")
                        && !photo_type.toLowerCase().equals("png")
                        && !photo_type.toLowerCase().equals("heic")
                        && !photo_type.toLowerCase().equals("heif")) {
                    confirmDialog.photoPaths.add(photo_path);
                    confirmDialog.errorTypes.add("PNG");
                    confirmDialog.hasError = true;
                    confirmDialog.show();
                } else if (photo_width > 13000 || photo_height > 13000) {
                    confirmDialog.photoPaths.add(photo_path);
                    confirmDialog.errorTypes.add("HIGH");
                    confirmDialog.hasError = true;
                    confirmDialog.show();
                } else if (photo_size > 31457280L) {
                    confirmDialog.photoPaths.add(photo_path);
                    confirmDialog.errorTypes.add("SIZE");
                    confirmDialog.hasError = true;
                    confirmDialog.show();
                } else if (photo_width < req_width || photo_height < req_height) {
                    confirmDialog.photoPaths.add(photo_path);
                    confirmDialog.errorTypes.add("LOW");
                    confirmDialog.hasError = true;
                    confirmDialog.show();
                } else {
                    // A photo is placed without a dialog only when it passes every check.
                    if (bookMark.pageIndex == 0) {
                        photoInfo.selected = true;
                        photoInfo.useCount++;
                    } else {
                        photoItem.useCount++;
                    }
                    // The bookmark records its slot so that a later removal can clear the same
                    // slotFilled entry.
                    bookMark.startX = startX;
                    bookMark.startY = startY;
                    bookMark.checked = false;
                    BookMarkList.bookmarks.add(bookMark);
                    ((ArrayList) activity.slotFilled.get(startX)).set(startY, Boolean.valueOf(true));
                    // stay on this page while it still has an empty slot, else go on to the next page
                    activity.currentPage = startX + 1;
                    for (int j1 = 0; j1 < ((ArrayList) activity.slotFilled.get(startX)).size(); j1++) {
                        if (!((Boolean) ((ArrayList) activity.slotFilled.get(startX)).get(j1)).booleanValue()) {
                            activity.currentPage = startX;
                            break;
                        }
                    }
                    // Re-reads galleryItems at the adapter position, so galleryItems must stay
                    // aligned with the adapter's data.
                    activity.refreshSection(((GalleryItem) activity.galleryItems.get(position)).sectionKey);
                    activity.updateSelectedCount();
                    // Preview mode jumps to the page chosen above, and list mode only refreshes
                    // the slot list.
                    if (activity.previewMode) {
                        activity.showPreviewPage(activity.currentPage);
                        activity.refreshPreview();
                    } else {
                        activity.refreshSlotList();
                    }
                }
            }
        }
    }

    /**
     * Handles a click on the metal frame screen. Clicking a photo that is already bookmarked
     * removes it, and clicking any other photo tries to add it.
     */
    private final void handleMetalFrameClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        MetalFrameSelectImageActivity activity = (MetalFrameSelectImageActivity) this.host;
        int type = activity.photoAdapter.getItemViewType(position);
        if (type == 1) {
            // With a single required photo, section toggling is disabled.
            if (activity.requiredCount == 1) {
                return;
            }
            MetalFrameSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.photoAdapter.getData().get(position);
            int photoId = item.photoIndex;
            if (activity.selectable) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.currentPageIndex;
                PhotoInfo photoInfo = null;
                PhotoItem photoItem = null;
                if (bookMark.pageIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoId);
                    bookMark.bookId = photoInfo.id;
                } else {
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).elements.elementAt(photoId);
                    bookMark.bookId = photoItem.id;
                }
                // Bookmarks are matched through BookMarkList.indexOf using the page index and
                // bookId set just above. A negative result means the photo is not selected yet.
                int findIndex = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                if (findIndex < 0) {
                    if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                        activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                        return;
                    }
                    int photo_width;
                    int photo_height;
                    // The rotation is read from photoInfo.path, so this step needs photoInfo,
                    // which is set only when the page index is 0.
                    int rotation = AppUtils.getRotation(photoInfo.path);
                    // For a 90° or 270° rotation, the sides are swapped only when the stored width
                    // is the larger one, so a rotated photo is always treated as portrait. For
                    // example, 4000×3000 at 90° becomes 3000×4000, while 3000×4000 at 270° stays
                    // as it is.
                    if (90 == rotation || 270 == rotation) {
                        if (photoInfo.width > photoInfo.height) {
                            photo_width = photoInfo.height;
                            photo_height = photoInfo.width;
                        } else {
                            photo_width = photoInfo.width;
                            photo_height = photoInfo.height;
                        }
                    } else {
                        photo_width = photoInfo.width;
                        photo_height = photoInfo.height;
                    }
                    String photo_type;
                    String photo_path;
                    long photo_size;
                    if (bookMark.pageIndex == 0) {
                        // These width and height values were copied above, before this size load,
                        // so a size loaded here does not change photo_width or photo_height.
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadSize();
                            photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                        }
                        photo_type = photoInfo.type;
                        photo_path = photoInfo.path;
                        photo_size = photoInfo.size;
                    } else {
                        // Cloud photos take their dimensions straight from the item, with no
                        // rotation adjustment.
                        photo_width = photoItem.width;
                        photo_height = photoItem.height;
                        photo_type = photoItem.type;
                        String copyToPath = AppConstants.PHOTO_DIRS[bookMark.pageIndex] + photoItem.fileName;
                        photo_path = photoItem.thumbnailPath;
                        ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.sourcePath, PathUtil.concat(copyToPath, "_.jpg"), 28);
                        thumbnailCopyTask.execute(new Void[0]);
                        // Set to the size-check threshold so that the strict `>` check never
                        // rejects a cloud photo.
                        photo_size = 31457280L;
                    }
                    if (photo_width < 0 || photo_height < 0) {
                        photo_type = "UNKNOWN";
                    }
                    // find the first empty slot
                    int startX = 0;
                    int startY = 0;
                    boolean stop = false;
                    int i1 = 0;
                    while (i1 < activity.slotFilled.size()) {
                        int j1 = 0;
                        while (true) {
                            if (j1 < ((ArrayList) activity.slotFilled.get(i1)).size()) {
                                if (!((Boolean) ((ArrayList) activity.slotFilled.get(i1)).get(j1)).booleanValue()) {
                                    startX = i1;
                                    startY = j1;
                                    stop = true;
                                    break;
                                }
                                j1++;
                            } else {
                                break;
                            }
                        }
                        if (stop) {
                            break;
                        }
                        i1++;
                    }
                    // Same row-then-column first-empty-slot rule as the long sticker handler, with
                    // the same (0,0) fallback.
                    int req_width = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).width;
                    int req_height = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).height;
                    ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                    confirmDialog.stickerMode = false;
                    if (bookMark.pageIndex == 0) {
                        confirmDialog.cloudPhoto = false;
                    } else {
                        confirmDialog.cloudPhoto = true;
                    }
                    confirmDialog.requiredWidth = req_width;
                    confirmDialog.requiredHeight = req_height;
                    confirmDialog.photoWidth = photo_width;
                    confirmDialog.photoHeight = photo_height;
                    // The trailing constant differs per product handler (7, 8, 9) and is passed
                    // through unchanged.
                    confirmDialog.setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, photoItem, startX, startY, position, 8));
                    if (!photo_type.toLowerCase().equals("jpg")
                            && !photo_type.toLowerCase().equals("jpeg")
                            && !photo_type.toLowerCase().equals("png")
                            && !photo_type.toLowerCase().equals("heic")
                            && !photo_type.toLowerCase().equals("heif")) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("PNG");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_width > 13000 || photo_height > 13000) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("HIGH");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_size > 31457280L) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("SIZE");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_width < req_width || photo_height < req_height) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("LOW");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else {
                        if (bookMark.pageIndex == 0) {
                            photoInfo.selected = true;
                        }
                        bookMark.startX = startX;
                        bookMark.startY = startY;
                        bookMark.checked = false;
                        BookMarkList.bookmarks.add(bookMark);
                        ((ArrayList) activity.slotFilled.get(startX)).set(startY, Boolean.valueOf(true));
                        // With exactly one required photo, the first successful pick finishes
                        // selection at once, skipping the refreshes below.
                        if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == activity.requiredCount) {
                            activity.completeSelection();
                            return;
                        }
                        activity.refreshSection(((GalleryItem) activity.galleryItems.get(position)).sectionKey);
                        activity.updateSelectedCount();
                        // In preview mode the preview is refreshed only when more than one photo
                        // is required. Either way the method returns without refreshing the slot
                        // list.
                        if (activity.previewMode) {
                            if (activity.requiredCount > 1) {
                                activity.refreshPreview();
                                return;
                            }
                            return;
                        }
                        activity.refreshSlotList();
                        return;
                    }
                    return;
                }
                // The stored bookmark is used rather than the probe, because only the stored one
                // holds the startX and startY to clear.
                bookMark = (BookMark) BookMarkList.bookmarks.get(findIndex);
                if (bookMark.pageIndex == 0) {
                    photoInfo.selected = false;
                }
                // The slot is freed only after the bookmark is removed, so selected count and slot
                // state change together.
                BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.valueOf(false));
                // Runs after the removal, so with one required photo it fires only if a bookmark
                // is still present.
                if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == activity.requiredCount) {
                    activity.completeSelection();
                    return;
                }
                activity.refreshSection(((GalleryItem) activity.galleryItems.get(position)).sectionKey);
                activity.updateSelectedCount();
                if (activity.previewMode) {
                    if (activity.requiredCount > 1) {
                        activity.refreshPreview();
                        return;
                    }
                    return;
                }
                activity.refreshSlotList();
            }
        }
    }

    /**
     * Handles a click on the calendar screen. Clicking a selected photo removes it, and clicking
     * any other photo tries to add it, unless the selection is already full.
     */
    private final void handleCalendarClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CalendarSelectImageActivity activity = (CalendarSelectImageActivity) this.host;
        int type = activity.photoAdapter.getItemViewType(position);
        if (type == 1) {
            CalendarSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.photoAdapter.getData().get(position);
            int photoId = item.photoIndex;
            if (activity.selectable) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.currentPageIndex;
                PhotoInfo photoInfo = null;
                PhotoItem photoItem = null;
                if (bookMark.pageIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoId);
                    bookMark.bookId = photoInfo.id;
                } else {
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).elements.elementAt(photoId);
                    bookMark.bookId = photoItem.id;
                }
                // The existing-selection check comes before the count check, so a full selection
                // can still remove photos.
                int findIndex = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                if (findIndex >= 0) {
                    bookMark = (BookMark) BookMarkList.bookmarks.get(findIndex);
                    if (bookMark.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                    ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.valueOf(false));
                    activity.refreshSection(((GalleryItem) activity.galleryItems.get(position)).sectionKey);
                    activity.updateSelectedCount();
                    if (activity.previewMode) {
                        // After a removal, the preview moves to the page of the freed slot.
                        activity.showPreviewPage(bookMark.startX);
                        activity.refreshPreview();
                        return;
                    }
                    activity.refreshSlotList();
                } else if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                } else {
                    int photo_width;
                    int photo_height;
                    // Same portrait rule as the metal frame handler. The rotation is read from the
                    // device photo's path.
                    int rotation = AppUtils.getRotation(photoInfo.path);
                    if (90 == rotation || 270 == rotation) {
                        if (photoInfo.width > photoInfo.height) {
                            photo_width = photoInfo.height;
                            photo_height = photoInfo.width;
                        } else {
                            photo_width = photoInfo.width;
                            photo_height = photoInfo.height;
                        }
                    } else {
                        photo_width = photoInfo.width;
                        photo_height = photoInfo.height;
                    }
                    String photo_type;
                    String photo_path;
                    long photo_size;
                    if (bookMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadSize();
                            photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                        }
                        photo_type = photoInfo.type;
                        photo_path = photoInfo.path;
                        photo_size = photoInfo.size;
                    } else {
                        photo_width = photoItem.width;
                        photo_height = photoItem.height;
                        photo_type = photoItem.type;
                        String s = AppConstants.PHOTO_DIRS[bookMark.pageIndex] + photoItem.fileName;
                        photo_path = photoItem.thumbnailPath;
                        ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.sourcePath, PathUtil.concat(s, "_.jpg"), 29);
                        thumbnailCopyTask.execute(new Void[0]);
                        photo_size = 31457280L;
                    }
                    if (photo_width < 0 || photo_height < 0) {
                        photo_type = "UNKNOWN";
                    }
                    // find the first empty slot
                    int startX = 0;
                    int startY = 0;
                    boolean stop = false;
                    int i1 = 0;
                    while (i1 < activity.slotFilled.size()) {
                        int j1 = 0;
                        while (true) {
                            if (j1 < ((ArrayList) activity.slotFilled.get(i1)).size()) {
                                if (!((Boolean) ((ArrayList) activity.slotFilled.get(i1)).get(j1)).booleanValue()) {
                                    startX = i1;
                                    startY = j1;
                                    stop = true;
                                    break;
                                }
                                j1++;
                            } else {
                                break;
                            }
                        }
                        if (stop) {
                            break;
                        }
                        i1++;
                    }
                    int req_width = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).width;
                    int req_height = ((PhotoSize) ((ArrayList) activity.slotSizes.get(startX)).get(startY)).height;
                    ConfirmDialogInterface confirmDialog = new ConfirmDialogInterface(activity);
                    if (bookMark.pageIndex == 0) {
                        confirmDialog.cloudPhoto = false;
                    } else {
                        confirmDialog.cloudPhoto = true;
                    }
                    confirmDialog.requiredWidth = req_width;
                    confirmDialog.requiredHeight = req_height;
                    confirmDialog.photoWidth = photo_width;
                    confirmDialog.photoHeight = photo_height;
                    confirmDialog.setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, photoItem, startX, startY, position, 9));
                    if (!photo_type.toLowerCase().equals("jpg")
                            && !photo_type.toLowerCase().equals("jpeg")
                            && !photo_type.toLowerCase().equals("png")
                            && !photo_type.toLowerCase().equals("heic")
                            && !photo_type.toLowerCase().equals("heif")) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("PNG");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_width > 13000 || photo_height > 13000) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("HIGH");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_size > 31457280L) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("SIZE");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else if (photo_width < req_width || photo_height < req_height) {
                        confirmDialog.photoPaths.add(photo_path);
                        confirmDialog.errorTypes.add("LOW");
                        confirmDialog.hasError = true;
                        confirmDialog.show();
                    } else {
                        if (bookMark.pageIndex == 0) {
                            photoInfo.selected = true;
                        }
                        bookMark.startX = startX;
                        bookMark.startY = startY;
                        bookMark.checked = false;
                        BookMarkList.bookmarks.add(bookMark);
                        ((ArrayList) activity.slotFilled.get(startX)).set(startY, Boolean.valueOf(true));
                        // stay on this page while it still has an empty slot, else go on to the next page
                        activity.currentPage = startX + 1;
                        for (int j1 = 0; j1 < ((ArrayList) activity.slotFilled.get(startX)).size(); j1++) {
                            if (!((Boolean) ((ArrayList) activity.slotFilled.get(startX)).get(j1)).booleanValue()) {
                                activity.currentPage = startX;
                                break;
                            }
                        }
                        activity.refreshSection(((GalleryItem) activity.galleryItems.get(position)).sectionKey);
                        activity.updateSelectedCount();
                        if (activity.previewMode) {
                            // currentPage stays on startX while that row still has an empty slot,
                            // and otherwise becomes startX + 1. For example, filling the last free
                            // slot of row 2 moves the preview to page 3.
                            activity.showPreviewPage(activity.currentPage);
                            activity.refreshPreview();
                        } else {
                            activity.refreshSlotList();
                        }
                    }
                }
            }
        }
    }

}
