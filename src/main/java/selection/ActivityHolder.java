package selection;

import android.content.Intent;
import android.view.View;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import app.delivery.GalleryCheckDialog;
import app.delivery.RejectDialog;
import app.selection.SelectionDismissListener;
import app.selection.ThumbnailCopyTask;
import crop.CropDismissListener;
import lists.ListIndexUtils;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import util.PathUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import fenralix.app.R;
import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.bigprint.BigPrintSelectImageActivity;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.diagonal.DiagonalSelectImageActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.gallery.GalleryDismissListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.ImageZoomViewerActivity;
import fenralix.app.gallery.ImageZoomViewerAiroActivity;
import fenralix.app.gallery.ImageZoomViewerDuplicationActivity;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.general.LandOnePhotoSelectActivity;
import fenralix.app.general.PortOnePhotoSelectActivity;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.mask.MaskSelectImageActivity;
import fenralix.app.metalframe.MetalFrameSelectImageActivity;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.CalendarSelectImageActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotoframe.AsyncLoader;
import fenralix.app.newphotoframe.PhotoFrameSelectImageActivity;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photopack.PhotoPackDismissListener;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.PhotoSelectMainActivity;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.sticker.StickerSelectImageActivity;

/**
 * Click handler shared by the image-selection screens. Each select method casts host to its own
 * activity type, so host must be that type or the cast throws ClassCastException. The dispatchType
 * value is only stored here.
 */
public final class ActivityHolder extends OnItemClickListener {
    public final PhotoPrintHostActivity host;
    public final int dispatchType;

    //클릭 핸들러 클래스 생성자
    public ActivityHolder(PhotoPrintHostActivity host, int dispatchType) {
        this.dispatchType = dispatchType;
        this.host = host;
    }

    private final void onSlotChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onSlotItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onAlbumItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onFolderItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onFrameItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onSizeItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onOptionItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onPaperItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onCoverItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onPageItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onStickerItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onFilterItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onColorItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onFontItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onOrderItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onCartItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    private final void onCategoryItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //마스크 기능, 아이템 클릭관리
    private final void selectMaskItem(BaseQuickAdapter adapter, View view, int position) {
        // Mask screen. Type 1 rows toggle a group, and type 2 rows toggle a single photo in or out
        // of BookMarkList.bookmarks. A photo is only added after every check passes, so a rejected
        // pick leaves the bookmarks and slot flags unchanged.
        super.onItemClick(adapter, view, position);
        MaskSelectImageActivity activity = (MaskSelectImageActivity) host;
        int type = activity.galleryAdapter.getItemViewType(position);

        // Group toggling is turned off when maxCount is 1, because only one photo can be picked.
        if(type == 1) {
            if(1 != activity.requiredCount) MaskSelectImageActivity.toggleSection(activity, position);
        } else if(type == 2) {
            // The GalleryItem index points into PhotoRepository.photos or into the pending page's
            // elements. It is not the adapter position.
            int index = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;

            if(activity.selectionEnabled) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                // currentType 0 means the gallery photo list. Any other value is used as the index
                // into BookMarkList.pending, and as the index into AppConstants.ALBUM_PATHS
                // further down.
                book_mark.pageIndex = activity.albumIndex;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.id;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.albumIndex);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.id;
                }

                // A match in the bookmarks means this click is a deselect. No match means it is a
                // select.
                int cur_idx = BookMarkList.indexOf(BookMarkList.bookmarks, book_mark);
                if(cur_idx >= 0) {
                    //북마크 리스트에서 해당아이템 삭제
                    book_mark = (BookMark) BookMarkList.bookmarks.get(cur_idx);
                    if(book_mark.pageIndex == 0)
                        photo.selected = false;

                    BookMarkList.removeMatching(BookMarkList.bookmarks, book_mark);

                    activity.selectedFlags.get(book_mark.startX).set(book_mark.startY, Boolean.FALSE);

                    // In single-pick mode this hands off to onSingleSelected and skips the count
                    // and preview refresh.
                    if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();
                    // When the page is full, the preview is not refreshed.
                    if (activity.isEditMode) return;

                    activity.goToNextSlot();
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.requiredCount) {
                        // Adding is refused once the bookmark count equals maxCount. The message
                        // names maxCount as the number of photos to pick.
                        activity.showMessage(activity.requiredCount+"장의 사진을 선택해 주십시오.");
                        return;
                    }

                    // Both stay 0 for page items until they are set below. For gallery photos,
                    // width and height are swapped when the file is rotated 90 or 270 degrees and
                    // stored wider than tall. That way the checks compare the displayed shape:
                    // 4000x3000 rotated 90 is checked as 3000x4000.
                    int width = 0, height = 0;
                    if(photo != null) {
                        width = photo.width;
                        height = photo.height;
                        int r = AppUtils.getRotation(photo.path);
                        if((r == 90 || r == 270) && photo.width > photo.height) {
                            height = photo.width;
                            width = photo.height;
                        }
                    }

                    // 31457280 = 30 × 1024 × 1024. This default equals the SIZE limit and so
                    // passes the SIZE check. Only gallery photos replace it with a real fileSize,
                    // so page items never fail on size.
                    long file_size = 31457280;
                    String extension;
                    String path;
                    if(book_mark.pageIndex == 0) {
                        if(photo.width == 0 || photo.height == 0) {
                            photo.loadDimensions();
                            photo.orientation = AppUtils.getRotation(photo.path);
                            width = photo.width;
                            height = photo.height;
                            if((90 == photo.orientation || 270 == photo.orientation) && photo.width > photo.height) {
                                width = photo.height;
                                height = photo.width;
                            }
                        }

                        extension = photo.extension;
                        path = photo.path;
                        file_size = photo.size;
                    } else {
                        // Page items use their stored size as-is, with no rotation swap.
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.extension;

                        String name = AppConstants.ALBUM_PATHS[book_mark.pageIndex]+photo_item.fileName;
                        String ori_path = photo_item.path;
                        // The copy to the prefixed "_.jpg" output path is started here. path keeps
                        // the item's original path, and that path is what the error dialog lists.
                        new ThumbnailCopyTask(activity, photo_item.path, PathUtil.join(name, "_.jpg"), 8).execute();
                        path = ori_path;
                    }

                    // A negative dimension forces the extension check below to fail first.
                    if (width < 0 || height < 0)
                        extension = "UNKNOWN";

                    // 비어 있는 첫 슬롯 찾기
                    boolean is_selected = false;
                    int index_x = 0, index_y = 0;
                    // Row-major scan for the first false slot in selectedState. If every slot is
                    // true, index_x and index_y stay 0,0.
                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                        for (int j = 0; j < activity.selectedFlags.get(i).size(); j++) {
                            if (!activity.selectedFlags.get(i).get(j)) {
                                index_x = i;
                                index_y = j;
                                is_selected = true;
                                break;
                            }
                        }
                        if (is_selected) break;
                    }

                    // photoSizes must have the same row and column shape as selectedState. The
                    // target size is read at the slot that was just found.
                    final int target_width = activity.slotSizes.get(index_x).get(index_y).width;
                    final int target_height = activity.slotSizes.get(index_x).get(index_y).height;

                    ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
                    dialog.keepMaximized = false;
                    if(book_mark.pageIndex == 0)
                        dialog.overlay = false;
                    else
                        dialog.overlay = true;
                    dialog.targetWidth = target_width;
                    dialog.targetHeight = target_height;
                    dialog.imageWidth = width;
                    dialog.imageHeight = height;

                    // The listener is attached before the checks, so it runs whether the dialog
                    // shows an error or not. It receives the pending bookmark, the chosen slot and
                    // the position.
                    dialog.setOnDismissListener(new SelectionDismissListener(this, book_mark, photo, photo_item, index_x, index_y, position, 2));

                    // 확장자, 해상도, 용량, 최소 크기 순으로 검사
                    if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                            && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                            && !extension.toLowerCase().equals("heif")) {
                        // Only the first failing check is reported, with one path and one reason
                        // tag per dialog. "PNG" is the tag for any extension outside jpg, jpeg,
                        // png, heic and heif, compared in lower case.
                        dialog.fileNames.add(path);
                        dialog.reasons.add("PNG");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    // The 13000 pixel cap applies to the dimensions after the rotation swap.
                    if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("HIGH");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (file_size > 31457280L) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("SIZE");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    // Both sides must reach the slot's target. For example, 3000x4000 against a
                    // target of 3600x2400 fails on width.
                    if (width < target_width || height < target_height) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("LOW");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    // From here on, state is changed only for a pick that passed every check.
                    if (book_mark.pageIndex == 0)
                        photo.selected = true;

                    // The slot is stored on the bookmark so that a later deselect can clear the
                    // same selectedState entry.
                    book_mark.startX = index_x;
                    book_mark.startY = index_y;
                    book_mark.checked = false;
                    BookMarkList.bookmarks.add(book_mark);

                    activity.selectedFlags.get(index_x).set(index_y, Boolean.TRUE);

                    if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();
                    if (activity.isEditMode) return;

                    activity.goToNextSlot();
                }
            }
        }
    }

    //캔버스 및 액자출력, 사진선택관리
    private final void selectCanvasFrameItem(BaseQuickAdapter adapter, View view, int position) {
        // Canvas/frame screen. It follows the same flow as the mask screen, but the dialog keeps
        // its maximized state.
        super.onItemClick(adapter, view, position);

        CanvasFrameSelectImageActivity activity = (CanvasFrameSelectImageActivity) host;
        int type = activity.galleryAdapter.getItemViewType(position);

        if(type == 1) {
            // Group toggling is turned off when maxCount is 1.
            if(1 != activity.requiredCount) CanvasFrameSelectImageActivity.toggleSection(activity, position);
        } else if(type == 2) {
            int index = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;

            if(activity.selectionEnabled) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                book_mark.pageIndex = activity.albumIndex;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.id;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.albumIndex);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.id;
                }

                // A match means deselect, and no match means select.
                int cur_idx = BookMarkList.indexOf(BookMarkList.bookmarks, book_mark);
                if(cur_idx >= 0) {
                    //북마크 리스트에서 해당아이템 삭제
                    book_mark = (BookMark) BookMarkList.bookmarks.get(cur_idx);
                    if(book_mark.pageIndex == 0)
                        photo.selected = false;

                    BookMarkList.removeMatching(BookMarkList.bookmarks, book_mark);

                    activity.selectedFlags.get(book_mark.startX).set(book_mark.startY, Boolean.FALSE);

                    if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();
                    if (activity.isEditMode) return;

                    activity.goToNextSlot();
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.requiredCount) {
                        activity.showMessage(activity.requiredCount+"장의 사진을 선택해 주십시오.");
                        return;
                    }

                    // Gallery photos are checked in their displayed orientation, swapped for
                    // 90/270 rotation.
                    int width = 0, height = 0;
                    if(photo != null) {
                        width = photo.width;
                        height = photo.height;
                        int r = AppUtils.getRotation(photo.path);
                        if((r == 90 || r == 270) && photo.width > photo.height) {
                            height = photo.width;
                            width = photo.height;
                        }
                    }

                    // 30 × 1024 × 1024. It is replaced only for gallery photos, so page items
                    // always pass the SIZE check.
                    long file_size = 31457280;
                    String extension;
                    String path;
                    if(book_mark.pageIndex == 0) {
                        if(photo.width == 0 || photo.height == 0) {
                            photo.loadDimensions();
                            photo.orientation = AppUtils.getRotation(photo.path);
                            width = photo.width;
                            height = photo.height;
                            if((90 == photo.orientation || 270 == photo.orientation) && photo.width > photo.height) {
                                width = photo.height;
                                height = photo.width;
                            }
                        }

                        extension = photo.extension;
                        path = photo.path;
                        file_size = photo.size;
                    } else {
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.extension;

                        String name = AppConstants.ALBUM_PATHS[book_mark.pageIndex]+photo_item.fileName;
                        String ori_path = photo_item.path;
                        // path stays the original item path. The copy is started separately.
                        new ThumbnailCopyTask(activity, photo_item.path, PathUtil.join(name, "_.jpg"), 19).execute();
                        path = ori_path;
                    }

                    if (width < 0 || height < 0)
                        extension = "UNKNOWN";

                    // 비어 있는 첫 슬롯 찾기
                    boolean is_selected = false;
                    int index_x = 0, index_y = 0;
                    // First free slot in row-major order. It stays 0,0 if none is free.
                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                        for (int j = 0; j < activity.selectedFlags.get(i).size(); j++) {
                            if (!activity.selectedFlags.get(i).get(j)) {
                                index_x = i;
                                index_y = j;
                                is_selected = true;
                                break;
                            }
                        }
                        if (is_selected) break;
                    }

                    final int target_width = activity.slotSizes.get(index_x).get(index_y).width;
                    final int target_height = activity.slotSizes.get(index_x).get(index_y).height;

                    ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);

                    // This is the only one of the three screens that sets keepMaximized to true.
                    dialog.keepMaximized = true;
                    dialog.overlay = book_mark.pageIndex != 0;
                    dialog.targetWidth = target_width;
                    dialog.targetHeight = target_height;
                    dialog.imageWidth = width;
                    dialog.imageHeight = height;

                    // The listener is attached before the checks, so it runs on every dismiss.
                    dialog.setOnDismissListener(new SelectionDismissListener(this, book_mark, photo, photo_item, index_x, index_y, position, 3));

                    // 확장자, 해상도, 용량, 최소 크기 순으로 검사
                    if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                            && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                            && !extension.toLowerCase().equals("heif")) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("PNG");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("HIGH");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    // The same 30 MiB limit as the default value above.
                    if (file_size > 31457280L) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("SIZE");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (width < target_width || height < target_height) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("LOW");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (book_mark.pageIndex == 0)
                        photo.selected = true;

                    book_mark.startX = index_x;
                    book_mark.startY = index_y;
                    book_mark.checked = false;
                    BookMarkList.bookmarks.add(book_mark);

                    activity.selectedFlags.get(index_x).set(index_y, Boolean.TRUE);

                    if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();
                    if (activity.isEditMode) return;

                    activity.goToNextSlot();
                }
            }
        }
    }

    //기록만들기 사진선택
    private final void selectDicaBookItem(BaseQuickAdapter adapter, View view, int position) {
        // Record-book screen. Unlike the other two, it toggles groups regardless of maxCount and
        // bounds-checks each list access, returning silently on a bad index. It also finishes the
        // page when it is not full.
        super.onItemClick(adapter, view, position);

        DicaBookSelectImageActivity activity = (DicaBookSelectImageActivity) host;
        int type = activity.galleryAdapter.getItemViewType(position);

        if(type == 1) {
            DicaBookSelectImageActivity.toggleItem(activity, position);
        } else if(type == 2) {
            // The position can fall outside the adapter data here. In that case the click is
            // ignored.
            if(!ListIndexUtils.isValidIndex(position, activity.galleryAdapter.getData())) {
                return;
            }

            int index = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;

            if(activity.selectionEnabled) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                book_mark.pageIndex = activity.albumIndex;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.id;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.albumIndex);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.id;
                }

                int cur_idx = BookMarkList.indexOf(BookMarkList.bookmarks, book_mark);
                if(cur_idx >= 0) {
                    //북마크 리스트에서 해당아이템 삭제
                    book_mark = (BookMark) BookMarkList.bookmarks.get(cur_idx);
                    if(book_mark.pageIndex == 0)
                        photo.selected = false;

                    BookMarkList.removeMatching(BookMarkList.bookmarks, book_mark);

                    ArrayList selected_state = activity.selectedFlags;
                    // The bookmark has already been removed at this point. An early return here
                    // leaves its slot flag set to true.
                    if(!ListIndexUtils.isValidIndex( book_mark.startX, selected_state)) {
                        return;
                    }

                    if(!ListIndexUtils.isValidIndex(book_mark.startY, (List) selected_state.get(book_mark.startX))) {
                        return;
                    }

                    activity.selectedFlags.get(book_mark.startX).set(book_mark.startY, Boolean.FALSE);

                    if(!ListIndexUtils.isValidIndex(position, activity.galleryItems)) {
                        return;
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();

                    // This is the reverse of the other screens. A full page scrolls to the freed
                    // row and refreshes the preview, and any other state calls finishPage.
                    if(activity.pagedMode) {
                        activity.scrollToPage(book_mark.startX);
                        activity.goToNextSlot();
                    } else {
                        activity.goToNextSlot();
                    }
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.requiredCount) {
                        activity.showMessage(activity.requiredCount+"장의 사진을 선택해 주십시오.");
                        return;
                    }

                    // Gallery photos are swapped to their displayed orientation before the checks.
                    int width = 0, height = 0;
                    if(photo != null) {
                        width = photo.width;
                        height = photo.height;
                        int r = AppUtils.getRotation(photo.path);
                        if((r == 90 || r == 270) && photo.width > photo.height) {
                            height = photo.width;
                            width = photo.height;
                        }
                    }

                    // 30 × 1024 × 1024. Page items keep this default and pass the SIZE check.
                    long file_size = 31457280;
                    String extension;
                    String path;
                    if(book_mark.pageIndex == 0) {
                        if(photo.width == 0 || photo.height == 0) {
                            photo.loadDimensions();
                            photo.orientation = AppUtils.getRotation(photo.path);
                            width = photo.width;
                            height = photo.height;
                            if((90 == photo.orientation || 270 == photo.orientation) && photo.width > photo.height) {
                                width = photo.height;
                                height = photo.width;
                            }
                        }

                        extension = photo.extension;
                        path = photo.path;
                        file_size = photo.size;
                    } else {
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.extension;

                        String name = AppConstants.ALBUM_PATHS[book_mark.pageIndex]+photo_item.fileName;
                        String ori_path = photo_item.path;
                        // path stays the original item path, and the copy is started separately.
                        new ThumbnailCopyTask(activity, photo_item.path, PathUtil.join(name, "_.jpg"), 20).execute();
                        path = ori_path;
                    }

                    if (width < 0 || height < 0)
                        extension = "UNKNOWN";

                    // 비어 있는 첫 슬롯 찾기
                    boolean is_selected = false;
                    int index_x = 0, index_y = 0;
                    // First free slot in row-major order. It stays 0,0 if none is free.
                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                        for (int j = 0; j < activity.selectedFlags.get(i).size(); j++) {
                            if (!activity.selectedFlags.get(i).get(j)) {
                                index_x = i;
                                index_y = j;
                                is_selected = true;
                                break;
                            }
                        }
                        if (is_selected) break;
                    }

                    // A slot outside photoSizes ends the click before any dialog is built.
                    if(!ListIndexUtils.isValidIndex(index_x, activity.slotSizes) ||
                        !ListIndexUtils.isValidIndex(index_y, (List) activity.slotSizes.get(index_x))) {
                        return;
                    }

                    final int target_width = activity.slotSizes.get(index_x).get(index_y).width;
                    final int target_height = activity.slotSizes.get(index_x).get(index_y).height;

                    ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);

                    // keepMaximized is left at the dialog's default here.
                    dialog.overlay = book_mark.pageIndex != 0;
                    dialog.targetWidth = target_width;
                    dialog.targetHeight = target_height;
                    dialog.imageWidth = width;
                    dialog.imageHeight = height;

                    // The listener is attached before the checks, so it runs on every dismiss.
                    dialog.setOnDismissListener(new SelectionDismissListener(this, book_mark, photo, photo_item, index_x, index_y, position, 4));

                    // 확장자, 해상도, 용량, 최소 크기 순으로 검사
                    if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                            && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                            && !extension.toLowerCase().equals("heif")) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("PNG");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (width > 13000 || height > 13000) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("HIGH");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (file_size > 31457280L) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("SIZE");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (width < target_width || height < target_height) {
                        dialog.fileNames.add(path);
                        dialog.reasons.add("LOW");
                        dialog.hasErrors = true;
                        dialog.show();
                        return;
                    }

                    if (book_mark.pageIndex == 0)
                        photo.selected = true;

                    book_mark.startX = index_x;
                    book_mark.startY = index_y;
                    book_mark.checked = false;
                    // The bookmark is added before the bounds checks below. An early return keeps
                    // it in the list without marking its slot.
                    BookMarkList.bookmarks.add(book_mark);

                    if(!ListIndexUtils.isValidIndex( book_mark.startX, activity.selectedFlags)) {
                        return;
                    }

                    if(!ListIndexUtils.isValidIndex(book_mark.startY, (List) activity.selectedFlags.get(book_mark.startX))) {
                        return;
                    }

                    activity.selectedFlags.get(index_x).set(index_y, Boolean.TRUE);
                    // 현재 행에 빈 슬롯이 남아 있으면 그 행, 없으면 다음 행을 다음 선택 위치로 설정
                    activity.currentPage = index_x + 1;

                    // Example: if row 1 is [true, true, false] after this pick, nextIndex stays 1.
                    // If it is [true, true, true], nextIndex moves on to 2.
                    for(int q = 0; q < activity.selectedFlags.get(index_x).size(); q++) {
                        if(!activity.selectedFlags.get(index_x).get(q)) {
                            activity.currentPage = index_x;
                            break;
                        }
                    }

                    activity.onImageSelected(activity.galleryItems.get(position).path);

                    activity.refreshAdapter();

                    if (activity.pagedMode) {
                        activity.scrollToPage(activity.currentPage);

                        // The preview is refreshed only for gallery photos, never for page items.
                        if(book_mark.pageIndex == 0)
                            activity.goToNextSlot();
                    } else {
                        activity.goToNextSlot();
                    }
                }
            }
        }
    }

    /**
     * One click handler shared by many picker screens. dispatchType picks the branch. Each inline
     * branch casts host to its own activity type, so host must be of that type or the cast throws
     * ClassCastException.
     */
    /**
     * 0 is the diagonal picker, 1 the landscape one-photo picker, 2 the portrait one-photo picker
     * and 3 the single-page picker. 4 to 23 go to helper methods. Any other value, negatives
     * included, falls to the big-print picker.
     */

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
                            DiagonalSelectImageActivity.toggleSection(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.index;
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
                                bookMark.bookId = photoInfo.id;
                            } else {
                                PageElements pageVector = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.id;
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
                                ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.selectedFlags.get(bookMark.startX);
                                tmpList.set(bookMark.startY, false);

                                if ((activity.requiredCount == 1) && // 1회 선택,
                                        (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                    activity.finishSelection();
                                } else {
                                    // The title is read from galleryItems at the adapter position.
                                    // galleryItems must line up with the adapter's data, or the
                                    // wrong title is shown or the get throws.
                                    recentTitle = activity.galleryItems.get(position).path;
                                    activity.onImageSelected(recentTitle);

                                    activity.refreshAdapter();

                                    // The list height is recomputed only when it is not fixed.
                                    if (activity.isEditMode == false) {
                                        activity.goToNextSlot();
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
                                        int orientation = AppUtils.getRotation(photoInfo.path);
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
                                        // A zero side means the size was never read; it is read
                                        // here and width and height are taken again from it, with
                                        // the same swap.
                                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                                            photoInfo.loadDimensions();
                                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                            width = photoInfo.width;
                                            height = photoInfo.height;
                                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                                width = photoInfo.height;
                                                height = photoInfo.width;
                                            }
                                        }
                                        extName = photoInfo.extension;
                                        photoPath = photoInfo.path;
                                        fileSize = photoInfo.size;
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
                                        ThumbnailCopyTask copyTask = new ThumbnailCopyTask(activity, pageItem.path, PathUtil.join(cachePath, "_.jpg"), 2);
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
                                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                                        for (int j = 0; j < ((ArrayList<?>) activity.selectedFlags.get(i)).size(); j++) {
                                            if (!((Boolean) ((ArrayList<?>) activity.selectedFlags.get(i)).get(j)).booleanValue()) {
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
                                        ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.selectedFlags.get(tmpInt_4);
                                        tmpList.set(i, true);

                                        if ((activity.requiredCount == 1) && // 1회 선택,
                                                (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                            activity.finishSelection();
                                        } else {
                                            recentTitle = activity.galleryItems.get(position).path;
                                            activity.onImageSelected(recentTitle);

                                            activity.refreshAdapter();

                                            if (activity.isEditMode == false) {
                                                activity.goToNextSlot();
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
                        int nID = selectedItem.index;

                        bookMark = new BookMark();
                        bookMark.pageIndex = activity.albumIndex;

                        if (bookMark.pageIndex == 0) {
                            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                            bookMark.bookId = photoInfo.id;
                        } else {
                            PageElements pageVector = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                            pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                            bookMark.bookId = pageItem.id;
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
                                    int orientation = AppUtils.getRotation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.loadDimensions();
                                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                    }
                                    extName = photoInfo.extension;
                                    cachePath = photoInfo.path;
                                    fileSize = photoInfo.size;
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
                                        fenralix.app.photoprint.id.PhotoInfo photoRecord = new fenralix.app.photoprint.id.PhotoInfo();
                                        // Only a PhotoRepository photo can give a null path here,
                                        // because the album path is built by concatenation. In
                                        // that case the record keeps whatever path it was created
                                        // with.
                                        if (finalPhotoPath != null) {
                                            photoRecord.path = finalPhotoPath;
                                        }
                                        photoRecord.id = bookMark.bookId;

                                        // init runs after path and photoId are set, so it sees
                                        // both.
                                        photoRecord.loadRotation();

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
                        int nID = selectedItem.index;

                        bookMark = new BookMark();
                        bookMark.pageIndex = activity.albumIndex;

                        if (bookMark.pageIndex == 0) {
                            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                            bookMark.bookId = photoInfo.id;
                        } else {
                            PageElements pageVector = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                            pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                            bookMark.bookId = pageItem.id;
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
                                    int orientation = AppUtils.getRotation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.loadDimensions();
                                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                    }
                                    extName = photoInfo.extension;
                                    cachePath = photoInfo.path;
                                    fileSize = photoInfo.size;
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
                                        fenralix.app.photoprint.id.PhotoInfo photoRecord = new fenralix.app.photoprint.id.PhotoInfo();
                                        if (finalPhotoPath != null) {
                                            photoRecord.path = finalPhotoPath;
                                        }
                                        photoRecord.id = bookMark.bookId;

                                        photoRecord.loadRotation();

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
                            SinglePageSelectImageActivity.toggleSection(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.index;
                        String recentTitle = "";
                        if (activity.selectionEnabled == true) {
                            bookMark = new BookMark();
                            bookMark.pageIndex = activity.albumIndex;

                            if (bookMark.pageIndex == 0) {
                                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                                bookMark.bookId = photoInfo.id;
                            } else {
                                PageElements pageVector = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.id;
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
                                    int orientation = AppUtils.getRotation(photoInfo.path);
                                    if (90 == orientation || 270 == orientation) {
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if (width > height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                                        photoInfo.loadDimensions();
                                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                        width = photoInfo.width;
                                        height = photoInfo.height;
                                        if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                            width = photoInfo.height;
                                            height = photoInfo.width;
                                        }
                                    }
                                    extName = photoInfo.extension;
                                    photoPath = photoInfo.path;
                                    fileSize = photoInfo.size;
                                } else {
                                    width = pageItem.width;
                                    height = pageItem.height;
                                    extName = pageItem.extension;
                                    String cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                    photoPath = pageItem.path;
                                    fileSize = 30L * 1024 * 1024; //30M limit

                                    // Same copy-before-check order as the diagonal branch; the
                                    // copy runs even if the photo is rejected below.
                                    ThumbnailCopyTask copyTask = new ThumbnailCopyTask(activity, pageItem.path, PathUtil.join(cachePath, "_.jpg"), 6);
                                    copyTask.execute();
                                }

                                if (width < 0 || height < 0) {
                                    extName = "UNKNOWN";
                                }

                                // first empty slot
                                boolean slotFound = false;
                                for (int i = 0; i < activity.selectedFlags.size(); i++) {
                                    for (int j = 0; j < ((ArrayList<?>) activity.selectedFlags.get(i)).size(); j++) {
                                        if (!((Boolean) ((ArrayList<?>) activity.selectedFlags.get(i)).get(j)).booleanValue()) {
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
                                        photoInfo.useCount++;
                                    } else {
                                        pageItem.useCount++;
                                    }

                                    bookMark.startX = tmpInt_4;
                                    bookMark.startY = i;
                                    bookMark.checked = false;
                                    BookMarkList.bookmarks.add(bookMark);

                                    ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.selectedFlags.get(tmpInt_4);
                                    tmpList.set(i, true);

                                    if ((activity.requiredCount == 1) && // 1회 선택,
                                            (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                        activity.finishSelection();
                                    } else {
                                        recentTitle = activity.galleryItems.get(position).path;

                                        activity.onImageSelected(recentTitle);

                                        activity.refreshAdapter();

                                        if (activity.isEditMode == false) {
                                            activity.goToNextSlot();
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
                            BigPrintSelectImageActivity.toggleSection(activity, position);
                        }
                        break;
                    case 2:
                        selectedItem = (GalleryItem) activity.galleryAdapter.getData().get(position);
                        int nID = selectedItem.index;
                        String recentTitle = "";

                        if (activity.selectionEnabled == true) {
                            bookMark = new BookMark();
                            bookMark.pageIndex = activity.albumIndex;

                            if (bookMark.pageIndex == 0) {
                                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(nID);
                                bookMark.bookId = photoInfo.id;
                            } else {
                                PageElements pageVector = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                                pageItem = (PhotoItem) pageVector.elements.elementAt(nID);
                                bookMark.bookId = pageItem.id;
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

                                ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.selectedFlags.get(bookMark.startX);
                                tmpList.set(bookMark.startY, false);

                                if ((activity.requiredCount == 1) && // 1회 선택,
                                        (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                    activity.finishSelection();
                                } else {
                                    recentTitle = activity.galleryItems.get(position).path;
                                    activity.onImageSelected(recentTitle);

                                    activity.refreshAdapter();

                                    if (activity.isEditMode == false) {
                                        activity.goToNextSlot();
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
                                        int orientation = AppUtils.getRotation(photoInfo.path);
                                        if (90 == orientation || 270 == orientation) {
                                            width = photoInfo.width;
                                            height = photoInfo.height;
                                            if (width > height) {
                                                width = photoInfo.height;
                                                height = photoInfo.width;
                                            }
                                        }
                                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                                            photoInfo.loadDimensions();
                                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                            width = photoInfo.width;
                                            height = photoInfo.height;
                                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                                width = photoInfo.height;
                                                height = photoInfo.width;
                                            }
                                        }
                                        extName = photoInfo.extension;
                                        photoPath = photoInfo.path;
                                        fileSize = photoInfo.size;
                                    } else {
                                        width = pageItem.width;
                                        height = pageItem.height;
                                        extName = pageItem.extension;
                                        String cachePath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + pageItem.fileName;
                                        photoPath = pageItem.path;
                                        fileSize = 30L * 1024 * 1024; //30M limit

                                        // The copy starts before the checks, so it runs even if
                                        // the dialog below rejects the photo.
                                        AsyncLoadTask copyTask = new AsyncLoadTask(activity, pageItem.path, PathUtil.join(cachePath, "_.jpg"), 23);
                                        copyTask.execute();
                                    }

                                    if (width < 0 || height < 0) {
                                        extName = "UNKNOWN";
                                    }

                                    // first empty slot
                                    boolean slotFound = false;
                                    // First free slot, row by row. If none is free, slot (0, 0) is
                                    // used.
                                    for (int i = 0; i < activity.selectedFlags.size(); i++) {
                                        for (int j = 0; j < ((ArrayList<?>) activity.selectedFlags.get(i)).size(); j++) {
                                            if (!((Boolean) ((ArrayList<?>) activity.selectedFlags.get(i)).get(j)).booleanValue()) {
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

                                        ArrayList<Boolean> tmpList = (ArrayList<Boolean>) activity.selectedFlags.get(tmpInt_4);
                                        tmpList.set(i, true);

                                        if ((activity.requiredCount == 1) && // 1회 선택,
                                                (BookMarkList.bookmarks.size() == 1)) { // 1개 선택
                                            activity.finishSelection();
                                        } else {
                                            recentTitle = activity.galleryItems.get(position).path;
                                            activity.onImageSelected(recentTitle);

                                            activity.refreshAdapter();

                                            if (activity.isEditMode == false) {
                                                activity.goToNextSlot();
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
    // Handles item clicks that select, deselect or reject photos on the book and gallery selection screens.

    /**
     * Handles a tap on the professional book selection screen. View type 1 skips to onAddClick at
     * the end, type 2 is a photo tile, and any other type is ignored.
     */
    private final void handleProBookClick(BaseQuickAdapter baseQuickAdapter, View view, int i2) {
        super.onItemClick(baseQuickAdapter, view, i2);
        fenralix.app.dicabook.probook.DicaBookSelectImageActivity dicaBookSelectImageActivity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) this.host;
        PhotoInfo photoInfo;
        int itemViewType = dicaBookSelectImageActivity.galleryAdapter.getItemViewType(i2);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int photoIndex = ((GalleryItem) dicaBookSelectImageActivity.galleryAdapter.getData().get(i2)).index;
                // Photo taps do nothing until the screen is in select mode.
                if (!dicaBookSelectImageActivity.selectionEnabled) {
                    return;
                }
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = dicaBookSelectImageActivity.albumIndex;
                // Slot type 0 picks from the device photos in PhotoRepository. Any other type
                // picks a PhotoItem from the pending page at that index. Afterwards exactly one of
                // photoInfo and photoItem is non-null, and every photoInfo use below is guarded by
                // pageIndex == 0.
                if (dicaBookSelectImageActivity.albumIndex == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(dicaBookSelectImageActivity.albumIndex);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.id;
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
                    dicaBookSelectImageActivity.selectedFlags.get(bookMark2.startX).set(bookMark2.startY, Boolean.FALSE);
                    dicaBookSelectImageActivity.onImageSelected(dicaBookSelectImageActivity.galleryItems.get(i2).path);
                    dicaBookSelectImageActivity.refreshAdapter();
                    if (dicaBookSelectImageActivity.pagedMode) {
                        dicaBookSelectImageActivity.scrollToPage(bookMark2.startX);
                        dicaBookSelectImageActivity.goToNextSlot();
                        return;
                    } else {
                        dicaBookSelectImageActivity.goToNextSlot();
                        return;
                    }
                } else if (BookMarkList.bookmarks.size() == dicaBookSelectImageActivity.requiredCount) {
                    dicaBookSelectImageActivity.showMessage(dicaBookSelectImageActivity.requiredCount + "장의 사진을 선택해 주십시오.");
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
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            i5 = photoInfo.width;
                            i6 = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                i5 = photoInfo.height;
                                i6 = photoInfo.width;
                            }
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.size;
                    } else {
                        i5 = photoItem.width;
                        i6 = photoItem.height;
                        str = photoItem.extension;
                        String str2 = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                        path = photoItem.path;
                        // The thumbnail copy starts before the checks below, so it runs even when
                        // this photo is then rejected.
                        new ThumbnailCopyTask(dicaBookSelectImageActivity, photoItem.path, PathUtil.join(str2, "_.jpg"), 22).execute(new Void[0]);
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
                    for (int i11 = 0; i11 < dicaBookSelectImageActivity.selectedFlags.size(); i11++) {
                        for (int i12 = 0; i12 < dicaBookSelectImageActivity.selectedFlags.get(i11).size(); i12++) {
                            if (!dicaBookSelectImageActivity.selectedFlags.get(i11).get(i12).booleanValue()) {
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
                    int i13 = dicaBookSelectImageActivity.slotSizes.get(i10).get(i9).width;
                    int i14 = dicaBookSelectImageActivity.slotSizes.get(i10).get(i9).height;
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
                        dicaBookSelectImageActivity.selectedFlags.get(i10).set(i9, Boolean.TRUE);
                        // Move on to the next page once this page has no free slot left.
                        int i15 = 0;
                        // For example, on a page of 3 slots whose third cell was just filled,
                        // nextPage becomes i10 + 1. If any cell on the page is still false,
                        // nextPage stays i10.
                        while (true) {
                            if (i15 >= dicaBookSelectImageActivity.selectedFlags.get(i10).size()) {
                                dicaBookSelectImageActivity.currentPage = i10 + 1;
                                break;
                            } else if (!dicaBookSelectImageActivity.selectedFlags.get(i10).get(i15).booleanValue()) {
                                dicaBookSelectImageActivity.currentPage = i10;
                                break;
                            } else {
                                i15++;
                            }
                        }
                        dicaBookSelectImageActivity.onImageSelected(dicaBookSelectImageActivity.galleryItems.get(i2).path);
                        dicaBookSelectImageActivity.refreshAdapter();
                        if (!dicaBookSelectImageActivity.pagedMode) {
                            dicaBookSelectImageActivity.goToNextSlot();
                            return;
                        } else {
                            dicaBookSelectImageActivity.scrollToPage(dicaBookSelectImageActivity.currentPage);
                            // Under auto scroll, only a slot type 0 pick refreshes the page after
                            // scrolling.
                            if (bookMark.pageIndex == 0) {
                                dicaBookSelectImageActivity.goToNextSlot();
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
        int itemViewType = dicaBookSelectImageActivity.galleryAdapter.getItemViewType(i2);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int photoIndex = ((GalleryItem) dicaBookSelectImageActivity.galleryAdapter.getData().get(i2)).index;
                // Photo taps do nothing until the screen is in select mode.
                if (!dicaBookSelectImageActivity.selectionEnabled) {
                    return;
                }
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = dicaBookSelectImageActivity.albumIndex;
                // Exactly one of photoInfo and photoItem is set here, and every photoInfo use
                // below is guarded by pageIndex == 0.
                if (dicaBookSelectImageActivity.albumIndex == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(dicaBookSelectImageActivity.albumIndex);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.id;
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
                    dicaBookSelectImageActivity.selectedFlags.get(bookMark2.startX).set(bookMark2.startY, Boolean.FALSE);
                    dicaBookSelectImageActivity.onImageSelected(dicaBookSelectImageActivity.galleryItems.get(i2).path);
                    dicaBookSelectImageActivity.refreshAdapter();
                    if (dicaBookSelectImageActivity.pagedMode) {
                        dicaBookSelectImageActivity.scrollToPage(bookMark2.startX);
                        dicaBookSelectImageActivity.goToNextSlot();
                        return;
                    } else {
                        dicaBookSelectImageActivity.goToNextSlot();
                        return;
                    }
                } else if (BookMarkList.bookmarks.size() == dicaBookSelectImageActivity.requiredCount) {
                    dicaBookSelectImageActivity.showMessage(dicaBookSelectImageActivity.requiredCount + "장의 사진을 선택해 주십시오.");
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
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            i5 = photoInfo.width;
                            i6 = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                i5 = photoInfo.height;
                                i6 = photoInfo.width;
                            }
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.size;
                    } else {
                        i5 = photoItem.width;
                        i6 = photoItem.height;
                        str = photoItem.extension;
                        String str2 = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                        path = photoItem.path;
                        new ThumbnailCopyTask(dicaBookSelectImageActivity, photoItem.path, PathUtil.join(str2, "_.jpg"), 23).execute(new Void[0]);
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
                    for (int i11 = 0; i11 < dicaBookSelectImageActivity.selectedFlags.size(); i11++) {
                        for (int i12 = 0; i12 < dicaBookSelectImageActivity.selectedFlags.get(i11).size(); i12++) {
                            if (!dicaBookSelectImageActivity.selectedFlags.get(i11).get(i12).booleanValue()) {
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
                    int i13 = dicaBookSelectImageActivity.slotSizes.get(i10).get(i9).width;
                    int i14 = dicaBookSelectImageActivity.slotSizes.get(i10).get(i9).height;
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
                        dicaBookSelectImageActivity.selectedFlags.get(i10).set(i9, Boolean.TRUE);
                        // Move on to the next page once this page has no free slot left.
                        int i15 = 0;
                        while (true) {
                            if (i15 >= dicaBookSelectImageActivity.selectedFlags.get(i10).size()) {
                                dicaBookSelectImageActivity.currentPage = i10 + 1;
                                break;
                            } else if (!dicaBookSelectImageActivity.selectedFlags.get(i10).get(i15).booleanValue()) {
                                dicaBookSelectImageActivity.currentPage = i10;
                                break;
                            } else {
                                i15++;
                            }
                        }
                        dicaBookSelectImageActivity.onImageSelected(dicaBookSelectImageActivity.galleryItems.get(i2).path);
                        dicaBookSelectImageActivity.refreshAdapter();
                        if (!dicaBookSelectImageActivity.pagedMode) {
                            dicaBookSelectImageActivity.goToNextSlot();
                            return;
                        } else {
                            dicaBookSelectImageActivity.scrollToPage(dicaBookSelectImageActivity.currentPage);
                            dicaBookSelectImageActivity.goToNextSlot();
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
                int photoIndex = ((GalleryItem) galleryActivity.galleryAdapter.getData().get(i2)).index;
                PhotoItem photoItem = null;
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = galleryActivity.albumIndex;
                if (galleryActivity.albumIndex == 0) {
                    PhotoInfo elementAt = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookMark.bookId = elementAt.id;
                    photoInfo = elementAt;
                } else {
                    PageElements elementAt2 = (PageElements) BookMarkList.pending.elementAt(galleryActivity.albumIndex);
                    photoItem = (PhotoItem) elementAt2.elements.elementAt(photoIndex);
                    bookMark.bookId = photoItem.id;
                    photoInfo = null;
                }
                // Deselect happens only when the gallery is not locked. When locked, a tap on a
                // selected photo goes through the checks again and can add it a second time,
                // raising its use count again.
                if (!galleryActivity.locked && BookMarkList.contains(BookMarkList.bookmarks, bookMark)) {
                    if (bookMark.pageIndex == 0) {
                        photoInfo.selected = false;
                    }
                    bookMark = (BookMark) BookMarkList.bookmarks.get(BookMarkList.indexOf(BookMarkList.bookmarks, bookMark));
                    BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                    galleryActivity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                    galleryActivity.onImageSelected(galleryActivity.galleryItems.get(i2).path);
                } else if (BookMarkList.bookmarks.size() == galleryActivity.requiredCount) {
                    galleryActivity.showMessage(galleryActivity.requiredCount + "장의 사진을 선택해 주십시오.");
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
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            i5 = photoInfo.width;
                            i6 = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                i5 = photoInfo.height;
                                i6 = photoInfo.width;
                            }
                        }
                        str = photoInfo.extension;
                        path = photoInfo.path;
                        j = photoInfo.size;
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
                    galleryCheckDialog.minWidth = galleryActivity.minWidth;
                    galleryCheckDialog.minHeight = galleryActivity.minHeight;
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
                    } else if (i5 < galleryActivity.minWidth || i6 < galleryActivity.minHeight) {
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
                        galleryActivity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.TRUE);
                        galleryActivity.onImageSelected(galleryActivity.galleryItems.get(i2).path);
                    }
                }
                // Both deselect and accept reach this refresh. Rejections and the limit toast
                // return before it.
                galleryActivity.goToNextSlot();
                return;
            }
            return;
        }
        GalleryActivity.toggleSection(galleryActivity, i2);
    }
    // Handles item clicks on the photo selection screens of the long sticker, metal frame and calendar products.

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
        int type = activity.galleryAdapter.getItemViewType(position);
        if (type == 1) {
            LongStickerSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.galleryAdapter.getData().get(position);
            int photoId = item.index;
            if (activity.selectionEnabled) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.albumIndex;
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
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                    photo_width = photoInfo.width;
                    photo_height = photoInfo.height;
                    photo_type = photoInfo.extension;
                    photo_path = photoInfo.path;
                    photo_size = photoInfo.size;
                } else {
                    photo_width = photoItem.width;
                    photo_height = photoItem.height;
                    photo_type = photoItem.extension;
                    photo_path = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                    String thumbnailPath = photoItem.path;
                    // The copy task starts before the checks below, so it runs even when the photo
                    // is then rejected.
                    ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.path, PathUtil.join(photo_path, "_.jpg"), 27);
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
                while (i1 < activity.selectedFlags.size()) {
                    int j1 = 0;
                    while (true) {
                        if (j1 < activity.selectedFlags.get(i1).size()) {
                            if (!activity.selectedFlags.get(i1).get(j1).booleanValue()) {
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
                int req_width = activity.slotSizes.get(startX).get(startY).width;
                int req_height = activity.slotSizes.get(startX).get(startY).height;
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
                    activity.selectedFlags.get(startX).set(startY, Boolean.valueOf(true));
                    // stay on this page while it still has an empty slot, else go on to the next page
                    activity.currentPage = startX + 1;
                    for (int j1 = 0; j1 < activity.selectedFlags.get(startX).size(); j1++) {
                        if (!activity.selectedFlags.get(startX).get(j1).booleanValue()) {
                            activity.currentPage = startX;
                            break;
                        }
                    }
                    // Re-reads galleryItems at the adapter position, so galleryItems must stay
                    // aligned with the adapter's data.
                    activity.onImageSelected(activity.galleryItems.get(position).path);
                    activity.refreshAdapter();
                    // Preview mode jumps to the page chosen above, and list mode only refreshes
                    // the slot list.
                    if (activity.pagedMode) {
                        activity.scrollToPage(activity.currentPage);
                        activity.goToNextSlot();
                    } else {
                        activity.goToNextSlot();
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
        int type = activity.galleryAdapter.getItemViewType(position);
        if (type == 1) {
            // With a single required photo, section toggling is disabled.
            if (activity.requiredCount == 1) {
                return;
            }
            MetalFrameSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.galleryAdapter.getData().get(position);
            int photoId = item.index;
            if (activity.selectionEnabled) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.albumIndex;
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
                    int photo_width = 0;
                    int photo_height = 0;
                    // The rotation is read from photoInfo.path, so this step needs photoInfo,
                    // which is set only when the page index is 0.
                    int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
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
                    } else if (photoInfo != null) {
                        photo_width = photoInfo.width;
                        photo_height = photoInfo.height;
                    }
                    String photo_type;
                    String photo_path;
                    long photo_size;
                    if (bookMark.pageIndex == 0) {
                        // A size loaded here replaces photo_width and photo_height, with the same
                        // swap as above.
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            photo_width = photoInfo.width;
                            photo_height = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                photo_width = photoInfo.height;
                                photo_height = photoInfo.width;
                            }
                        }
                        photo_type = photoInfo.extension;
                        photo_path = photoInfo.path;
                        photo_size = photoInfo.size;
                    } else {
                        // Cloud photos take their dimensions straight from the item, with no
                        // rotation adjustment.
                        photo_width = photoItem.width;
                        photo_height = photoItem.height;
                        photo_type = photoItem.extension;
                        String copyToPath = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                        photo_path = photoItem.path;
                        ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.path, PathUtil.join(copyToPath, "_.jpg"), 28);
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
                    while (i1 < activity.selectedFlags.size()) {
                        int j1 = 0;
                        while (true) {
                            if (j1 < activity.selectedFlags.get(i1).size()) {
                                if (!activity.selectedFlags.get(i1).get(j1).booleanValue()) {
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
                    int req_width = activity.slotSizes.get(startX).get(startY).width;
                    int req_height = activity.slotSizes.get(startX).get(startY).height;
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
                        activity.selectedFlags.get(startX).set(startY, Boolean.valueOf(true));
                        // With exactly one required photo, the first successful pick finishes
                        // selection at once, skipping the refreshes below.
                        if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == activity.requiredCount) {
                            activity.finishSelection();
                            return;
                        }
                        activity.onImageSelected(activity.galleryItems.get(position).path);
                        activity.refreshAdapter();
                        // In preview mode the preview is refreshed only when more than one photo
                        // is required. Either way the method returns without refreshing the slot
                        // list.
                        if (activity.pagedMode) {
                            if (activity.requiredCount > 1) {
                                activity.goToNextSlot();
                                return;
                            }
                            return;
                        }
                        activity.goToNextSlot();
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
                activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.valueOf(false));
                // Runs after the removal, so with one required photo it fires only if a bookmark
                // is still present.
                if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == activity.requiredCount) {
                    activity.finishSelection();
                    return;
                }
                activity.onImageSelected(activity.galleryItems.get(position).path);
                activity.refreshAdapter();
                if (activity.pagedMode) {
                    if (activity.requiredCount > 1) {
                        activity.goToNextSlot();
                        return;
                    }
                    return;
                }
                activity.goToNextSlot();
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
        int type = activity.galleryAdapter.getItemViewType(position);
        if (type == 1) {
            CalendarSelectImageActivity.toggleSection(activity, position);
        } else if (type != 2) {
        } else {
            GalleryItem item = (GalleryItem) activity.galleryAdapter.getData().get(position);
            int photoId = item.index;
            if (activity.selectionEnabled) {
                BookMark bookMark = new BookMark();
                bookMark.pageIndex = activity.albumIndex;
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
                    activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.valueOf(false));
                    activity.onImageSelected(activity.galleryItems.get(position).path);
                    activity.refreshAdapter();
                    if (activity.pagedMode) {
                        // After a removal, the preview moves to the page of the freed slot.
                        activity.scrollToPage(bookMark.startX);
                        activity.goToNextSlot();
                        return;
                    }
                    activity.goToNextSlot();
                } else if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                } else {
                    int photo_width = 0;
                    int photo_height = 0;
                    // Same portrait rule as the metal frame handler. The rotation is read from the
                    // device photo's path.
                    int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
                    if (90 == rotation || 270 == rotation) {
                        if (photoInfo.width > photoInfo.height) {
                            photo_width = photoInfo.height;
                            photo_height = photoInfo.width;
                        } else {
                            photo_width = photoInfo.width;
                            photo_height = photoInfo.height;
                        }
                    } else if (photoInfo != null) {
                        photo_width = photoInfo.width;
                        photo_height = photoInfo.height;
                    }
                    String photo_type;
                    String photo_path;
                    long photo_size;
                    if (bookMark.pageIndex == 0) {
                        if (photoInfo.width == 0 || photoInfo.height == 0) {
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            photo_width = photoInfo.width;
                            photo_height = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                photo_width = photoInfo.height;
                                photo_height = photoInfo.width;
                            }
                        }
                        photo_type = photoInfo.extension;
                        photo_path = photoInfo.path;
                        photo_size = photoInfo.size;
                    } else {
                        photo_width = photoItem.width;
                        photo_height = photoItem.height;
                        photo_type = photoItem.extension;
                        String s = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                        photo_path = photoItem.path;
                        ThumbnailCopyTask thumbnailCopyTask = new ThumbnailCopyTask(activity, photoItem.path, PathUtil.join(s, "_.jpg"), 29);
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
                    while (i1 < activity.selectedFlags.size()) {
                        int j1 = 0;
                        while (true) {
                            if (j1 < activity.selectedFlags.get(i1).size()) {
                                if (!activity.selectedFlags.get(i1).get(j1).booleanValue()) {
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
                    int req_width = activity.slotSizes.get(startX).get(startY).width;
                    int req_height = activity.slotSizes.get(startX).get(startY).height;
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
                        activity.selectedFlags.get(startX).set(startY, Boolean.valueOf(true));
                        // stay on this page while it still has an empty slot, else go on to the next page
                        activity.currentPage = startX + 1;
                        for (int j1 = 0; j1 < activity.selectedFlags.get(startX).size(); j1++) {
                            if (!activity.selectedFlags.get(startX).get(j1).booleanValue()) {
                                activity.currentPage = startX;
                                break;
                            }
                        }
                        activity.onImageSelected(activity.galleryItems.get(position).path);
                        activity.refreshAdapter();
                        if (activity.pagedMode) {
                            // currentPage stays on startX while that row still has an empty slot,
                            // and otherwise becomes startX + 1. For example, filling the last free
                            // slot of row 2 moves the preview to page 3.
                            activity.scrollToPage(activity.currentPage);
                            activity.goToNextSlot();
                        } else {
                            activity.goToNextSlot();
                        }
                    }
                }
            }
        }
    }

    /*
     * Item click handlers for the calendar, photo book and photo frame image selection screens.
     */
    /**
     * Each handler casts host to its own activity type, so a handler only works when host is that
     * activity; otherwise the cast throws ClassCastException.
     */

    /**
     * Handles a tap in the calendar picker. Item view type 1 goes to selectItem, type 2 toggles a
     * gallery photo in or out of the selection, and any other type is ignored.
     */
    private final void handleCalendarItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        CalendarS8_SelectImageActivity activity = (CalendarS8_SelectImageActivity) this.host;
        int itemViewType = activity.galleryAdapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                // itemIndex indexes the photo source of the album shown, while position indexes
                // the adapter rows; the two are used for different lookups below.
                int itemIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                if (activity.selectionEnabled) {
                    BookMark findMark = new BookMark();
                    // Album 0 reads from the device photo list in PhotoRepository; any other album
                    // reads its elements from BookMarkList.pending at that album index, so only one
                    // of photoInfo and photoItem is set.
                    int page = activity.albumIndex;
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
                            photoInfo.selected = false;
                        } else {
                            // This only dereferences photoItem: it throws NullPointerException
                            // when photoItem is null and otherwise has no effect.
                            photoItem.getClass();
                        }
                        // The slot recorded in startX and startY at selection time is cleared
                        // after the bookmark is removed, which frees it for the next pick.
                        BookMarkList.removeMatching(bookmarks, bookMark);
                        activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                        activity.onImageSelected(activity.galleryItems.get(position).path);
                        activity.refreshAdapter();
                        if (activity.pagedMode) {
                            // In page mode the view jumps to the row whose slot was just freed.
                            activity.scrollToPage(bookMark.startX);
                            activity.goToNextSlot();
                            return;
                        }
                        activity.goToNextSlot();
                        return;
                    }
                    // This is an equality check made only when adding. Removal runs before it, so
                    // a full selection can still be thinned.
                    if (bookmarks.size() == activity.requiredCount) {
                        activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                        return;
                    }
                    int width = 0;
                    int height = 0;
                    if (photoInfo != null) {
                        width = photoInfo.width;
                        height = photoInfo.height;
                        int rotation = AppUtils.getRotation(photoInfo.path);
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
                            photoInfo.loadDimensions();
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            width = photoInfo.width;
                            height = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                width = photoInfo.height;
                                height = photoInfo.width;
                            }
                        }
                        extension = photoInfo.extension;
                        filePath = photoInfo.path;
                        fileSize = photoInfo.size;
                    } else {
                        width = photoItem.width;
                        height = photoItem.height;
                        extension = photoItem.extension;
                        String baseName = AppConstants.ALBUM_PATHS[findMark.pageIndex] + photoItem.fileName;
                        filePath = photoItem.path;
                        // Loading of the library image starts as soon as the item is tapped,
                        // before any of the checks below run.
                        new AsyncLoadTask(activity, photoItem.path, PathUtil.join(baseName, "_.jpg"), 1).execute(new Void[0]);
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
                    for (int r = 0; r < activity.selectedFlags.size(); r++) {
                        for (int c = 0; c < activity.selectedFlags.get(r).size(); c++) {
                            if (!activity.selectedFlags.get(r).get(c)) {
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
                    int minWidth = activity.slotSizes.get(row).get(column).width;
                    int minHeight = activity.slotSizes.get(row).get(column).height;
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
                                photoInfo.selected = true;
                            } else {
                                photoItem.getClass();
                            }
                            findMark.startX = row;
                            findMark.startY = column;
                            findMark.checked = false;
                            // The bookmark and the grid flag are set before the refresh calls, so
                            // the redrawn item and the counter include this pick.
                            BookMarkList.bookmarks.add(findMark);
                            activity.selectedFlags.get(row).set(column, Boolean.TRUE);
                            // This computes nextPage: it stays on the row while the row still has
                            // a free slot, otherwise it moves to row + 1. Example: a two-slot row
                            // that just filled gives nextPage = row + 1, which equals
                            // selectedGrid.size() on the last row.
                            int c = 0;
                            while (true) {
                                if (c >= activity.selectedFlags.get(row).size()) {
                                    row++;
                                    activity.currentPage = row;
                                    break;
                                }
                                if (!activity.selectedFlags.get(row).get(c)) {
                                    activity.currentPage = row;
                                    break;
                                }
                                c++;
                            }
                            activity.onImageSelected(activity.galleryItems.get(position).path);
                            activity.refreshAdapter();
                            if (activity.pagedMode) {
                                activity.scrollToPage(activity.currentPage);
                                activity.goToNextSlot();
                                return;
                            }
                            activity.goToNextSlot();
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
        int itemViewType = activity.galleryAdapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int itemIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                if (activity.selectionEnabled) {
                    BookMark findMark = new BookMark();
                    int page = activity.albumIndex;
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
                                photoInfo.selected = false;
                            } else {
                                photoItem.getClass();
                            }
                            BookMarkList.removeMatching(bookmarks, bookMark);
                            activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                            activity.onImageSelected(activity.galleryItems.get(position).path);
                            activity.refreshAdapter();
                            if (activity.pagedMode) {
                                activity.scrollToPage(bookMark.startX);
                                activity.goToNextSlot();
                                return;
                            }
                            activity.goToNextSlot();
                            return;
                        }
                        // Equality only: adding is blocked when exactly maxCount photos are
                        // already selected.
                        if (bookmarks.size() == activity.requiredCount) {
                            activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                            return;
                        }
                        int width = 0;
                        int height = 0;
                        if (photoInfo != null) {
                            width = photoInfo.width;
                            height = photoInfo.height;
                            int rotation = AppUtils.getRotation(photoInfo.path);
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
                                photoInfo.loadDimensions();
                                photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                width = photoInfo.width;
                                height = photoInfo.height;
                                if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                    width = photoInfo.height;
                                    height = photoInfo.width;
                                }
                            }
                            extension = photoInfo.extension;
                            filePath = photoInfo.path;
                            fileSize = photoInfo.size;
                        } else {
                            width = photoItem.width;
                            height = photoItem.height;
                            extension = photoItem.extension;
                            String baseName = AppConstants.ALBUM_PATHS[findMark.pageIndex] + photoItem.fileName;
                            filePath = photoItem.path;
                            // Loading starts on tap here too, independent of whether the dialog
                            // below accepts the item.
                            new AsyncLoadTask(activity, photoItem.path, baseName + "_.jpg", 4).execute(new Void[0]);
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
                        for (int r = 0; r < activity.selectedFlags.size(); r++) {
                            for (int c = 0; c < activity.selectedFlags.get(r).size(); c++) {
                                if (!activity.selectedFlags.get(r).get(c)) {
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
                        int minWidth = activity.slotSizes.get(row).get(column).width;
                        int minHeight = activity.slotSizes.get(row).get(column).height;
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
                                    photoInfo.selected = true;
                                } else {
                                    photoItem.getClass();
                                }
                                findMark.startX = row;
                                findMark.startY = column;
                                findMark.checked = false;
                                // State is updated before refreshing, so the refreshed views
                                // reflect the new pick.
                                BookMarkList.bookmarks.add(findMark);
                                activity.selectedFlags.get(row).set(column, Boolean.TRUE);
                                // nextPage moves past the row only when that row has no free slot
                                // left.
                                int c = 0;
                                while (true) {
                                    if (c >= activity.selectedFlags.get(row).size()) {
                                        row++;
                                        activity.currentPage = row;
                                        break;
                                    }
                                    if (!activity.selectedFlags.get(row).get(c)) {
                                        activity.currentPage = row;
                                        break;
                                    }
                                    c++;
                                }
                                activity.onImageSelected(activity.galleryItems.get(position).path);
                                activity.refreshAdapter();
                                if (activity.pagedMode) {
                                    activity.scrollToPage(activity.currentPage);
                                    activity.goToNextSlot();
                                    return;
                                }
                                activity.goToNextSlot();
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
        int itemViewType = activity.galleryAdapter.getItemViewType(position);
        if (itemViewType != 1) {
            if (itemViewType == 2) {
                int itemIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                if (activity.selectionEnabled) {
                    BookMark findMark = new BookMark();
                    int page = activity.albumIndex;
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
                        if (bookmarks.size() == activity.requiredCount) {
                            activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                            return;
                        }
                        int width = 0;
                        int height = 0;
                        if (photoInfo != null) {
                            width = photoInfo.width;
                            height = photoInfo.height;
                            int rotation = AppUtils.getRotation(photoInfo.path);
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
                                photoInfo.loadDimensions();
                                photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                width = photoInfo.width;
                                height = photoInfo.height;
                                if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                    width = photoInfo.height;
                                    height = photoInfo.width;
                                }
                            }
                            extension = photoInfo.extension;
                            filePath = photoInfo.path;
                            fileSize = photoInfo.size;
                        } else {
                            width = photoItem.width;
                            height = photoItem.height;
                            extension = photoItem.extension;
                            String baseName = AppConstants.ALBUM_PATHS[findMark.pageIndex] + photoItem.fileName;
                            filePath = photoItem.path;
                            // Loading of the library image starts on tap, before validation.
                            new AsyncLoadTask(activity, photoItem.path, PathUtil.join(baseName, "_.jpg"), 6).execute(new Void[0]);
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
                        for (int r = 0; r < activity.selectedFlags.size(); r++) {
                            for (int c = 0; c < activity.selectedFlags.get(r).size(); c++) {
                                if (!activity.selectedFlags.get(r).get(c)) {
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
                        int minWidth = activity.slotSizes.get(row).get(column).width;
                        int minHeight = activity.slotSizes.get(row).get(column).height;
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
                                    photoInfo.selected = true;
                                } else {
                                    photoItem.getClass();
                                }
                                findMark.startX = row;
                                findMark.startY = column;
                                findMark.checked = false;
                                ArrayList selected = BookMarkList.bookmarks;
                                selected.add(findMark);
                                activity.selectedFlags.get(row).set(column, Boolean.TRUE);
                                // With a single-photo frame, the first valid pick ends selection
                                // at once and skips the refresh and status calls.
                                if (activity.requiredCount == 1 && selected.size() == 1) {
                                    activity.finishSelection();
                                    return;
                                }
                                activity.onImageSelected(activity.galleryItems.get(position).path);
                                activity.refreshAdapter();
                                // finished can be true after refreshCounter; updateStatus is
                                // skipped then.
                                if (activity.isEditMode) {
                                    return;
                                }
                                activity.goToNextSlot();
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
                        photoInfo.selected = false;
                    } else {
                        // This only dereferences photoItem and throws NullPointerException when it
                        // is null.
                        photoItem.getClass();
                    }
                    BookMarkList.removeMatching(bookmarks, bookMark);
                    activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                    // This check runs after removal, so it fires only when one bookmark is still
                    // left in the list.
                    if (activity.requiredCount == 1 && bookmarks.size() == 1) {
                        activity.finishSelection();
                        return;
                    }
                    activity.onImageSelected(activity.galleryItems.get(position).path);
                    activity.refreshAdapter();
                    if (!activity.isEditMode) {
                        activity.goToNextSlot();
                        return;
                    }
                }
            }
        } else if (activity.requiredCount != 1) {
            PhotoFrameSelectImageActivity.toggleSection(activity, position);
        }
    }
    /**
     * Routes gallery clicks for three picker screens. Each handler casts host to its own activity
     * type, so it must only run when host is that type, or the cast throws ClassCastException.
     */

    /**
     * View type 2 picks one photo and view type 1 toggles a row group; any other type is ignored.
     * A pick that fails a check shows the error dialog and returns before any bookmark or flag is
     * changed.
     */
    private final void onOutputItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Runs the base listener first, before any selection state is read or changed.
        super.onItemClick(adapter, view, position);
        OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) this.host;
        int type = activity.galleryAdapter.getItemViewType(position);
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                // When selectionEnabled is false, a photo click does nothing.
                if (activity.selectionEnabled) {
                    BookMark bookmark = new BookMark();
                    int groupIndex = activity.albumIndex;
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
                        bookmark.bookId = photoItem.id;
                        photoInfo = null;
                    }
                    // Refuses the pick once the bookmark count has reached maxCount, and shows a
                    // toast that names the count.
                    if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                        activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                        return;
                    }
                    int selectedImageWidth = photoInfo == null ? 0 : photoInfo.width;
                    int selectedImageHeight = photoInfo == null ? 0 : photoInfo.height;
                    int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
                    // A photo turned by 90 or 270 degrees keeps its longer side as the height
                    if (90 == rotation || 270 == rotation) {
                        int width = photoInfo == null ? 0 : photoInfo.width;
                        int height = photoInfo == null ? 0 : photoInfo.height;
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
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            selectedImageWidth = photoInfo.width;
                            selectedImageHeight = photoInfo.height;
                            if ((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                selectedImageWidth = photoInfo.height;
                                selectedImageHeight = photoInfo.width;
                            }
                        }
                        tempMsg = photoInfo.extension;
                        tempPath = photoInfo.path;
                        tempSize = photoInfo.size;
                    } else {
                        selectedImageWidth = photoItem.width;
                        selectedImageHeight = photoItem.height;
                        tempMsg = photoItem.extension;
                        // Picks the thumbnail prefix by pageIndex, so pageIndex must be a valid
                        // index into prefixes.
                        String thumbName = AppConstants.ALBUM_PATHS[bookmark.pageIndex] + photoItem.fileName;
                        tempPath = photoItem.path;
                        // This load starts before the checks below, so it runs even if the photo
                        // is then rejected.
                        new AsyncLoadTask(activity, photoItem.path, PathUtil.join(thumbName, "_.jpg"), 8).execute(new Void[0]);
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
                        for (int j = 0; j < activity.selectedFlags.get(i).size(); j++) {
                            if (!activity.selectedFlags.get(i).get(j)) {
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
                    int minWidth = activity.slotSizes.get(rowGroup).get(colIdx).width;
                    int minHeight = activity.slotSizes.get(rowGroup).get(colIdx).height;
                    ConfirmDialogInterface loadingDialog = new ConfirmDialogInterface(activity);
                    // The ratio is fixed only for the postcard and poster product types and for
                    // productCode 22; every other product gets a free ratio.
                    if (!ImageUtil.getCategoryName(activity.productDetail.productCode).equals("postcard") && !ImageUtil.getCategoryName(activity.productDetail.productCode).equals("poster") && activity.productDetail.productCode != 22) {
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
                            photoInfo.useCount++;
                        } else {
                            photoItem.useCount++;
                        }
                        // startX and startY record the slot this bookmark fills.
                        bookmark.startX = rowGroup;
                        bookmark.startY = colIdx;
                        bookmark.checked = false;
                        BookMarkList.bookmarks.add(bookmark);
                        activity.selectedFlags.get(rowGroup).set(colIdx, Boolean.TRUE);
                        // If the filled row still has an empty slot, nextRow stays on it;
                        // otherwise nextRow moves on. With flags [true, true, false], nextRow
                        // stays on rowGroup; with all true, it becomes rowGroup + 1.
                        int j2 = 0;
                        while (true) {
                            if (j2 >= activity.selectedFlags.get(rowGroup).size()) {
                                activity.currentPage = rowGroup + 1;
                                break;
                            } else if (!activity.selectedFlags.get(rowGroup).get(j2)) {
                                activity.currentPage = rowGroup;
                                break;
                            } else {
                                j2++;
                            }
                        }
                        // With a single-photo limit, the first valid pick ends the selection at
                        // once.
                        if (activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                            activity.finishSelection();
                            return;
                        }
                        activity.onImageSelected(activity.galleryItems.get(position).path);
                        activity.refreshAdapter();
                        // With autoAdvance, the list scrolls to nextRow and returns before
                        // updateNextButton is reached.
                        if (activity.pagedMode) {
                            activity.scrollToPage(activity.currentPage);
                            activity.refreshAdapter();
                            return;
                        }
                        activity.goToNextSlot();
                        return;
                    }
                }
            }
        } else if (activity.requiredCount != 1) {
            OutputSelectDuplicationImageActivity.toggleSection(activity, position);
        }
    }

    private final void onPhotoPackItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) this.host;
        int type = activity.galleryAdapter.getItemViewType(position);
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                BookMark bookmark = new BookMark();
                int groupIndex = activity.albumIndex;
                bookmark.pageIndex = groupIndex;
                PhotoItem photoItem = null;
                PhotoInfo photoInfo;
                if (groupIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookmark.bookId = photoInfo.id;
                } else {
                    // For page groups, the element is taken from the pending page at groupIndex.
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(groupIndex)).elements.elementAt(photoIndex);
                    bookmark.bookId = photoItem.id;
                    photoInfo = null;
                }
                ArrayList bookmarks = BookMarkList.bookmarks;
                // Refuses the pick once the count has reached maxCount.
                if (bookmarks.size() == activity.requiredCount) {
                    activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                    return;
                }
                int selectedImageWidth = photoInfo == null ? 0 : photoInfo.width;
                int selectedImageHeight = photoInfo == null ? 0 : photoInfo.height;
                int rotationValue = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
                if (90 == rotationValue || 270 == rotationValue) {
                    int width = photoInfo == null ? 0 : photoInfo.width;
                    int height = photoInfo == null ? 0 : photoInfo.height;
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
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                        selectedImageWidth = photoInfo.width;
                        selectedImageHeight = photoInfo.height;
                    }
                    tempMsg = photoInfo.extension;
                    tempPath = photoInfo.path;
                    tempSize = photoInfo.size;
                    errorPath = tempPath;
                } else {
                    selectedImageWidth = photoItem.width;
                    selectedImageHeight = photoItem.height;
                    tempMsg = photoItem.extension;
                    tempPath = AppConstants.ALBUM_PATHS[bookmark.pageIndex] + photoItem.fileName;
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
                        photoInfo.useCount++;
                    } else {
                        photoItem.useCount++;
                    }
                    // startY holds the index this bookmark gets in the list, taken before the add.
                    bookmark.startY = bookmarks.size();
                    bookmarks.add(bookmark);
                    // With a single-photo limit, the pick also builds an ID photo item right away.
                    // A null tempPath leaves the item's path unset.
                    if (activity.requiredCount == 1) {
                        fenralix.app.photoprint.id.PhotoInfo idPhoto = new fenralix.app.photoprint.id.PhotoInfo();
                        if (tempPath != null) {
                            idPhoto.path = tempPath;
                        }
                        idPhoto.id = bookmark.bookId;
                        idPhoto.loadRotation();
                        activity.addIdPhoto(idPhoto);
                    }
                    activity.onImageSelected(activity.galleryItems.get(position).path);
                    activity.refreshAdapter();
                    activity.goToNextSlot();
                    return;
                }
            }
        } else if (activity.requiredCount != 1) {
            PhotoPackSelectImageActivity.toggleSection(activity, position);
        }
    }

    private final void onPhotoSelectItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        PhotoSelectMainActivity activity = (PhotoSelectMainActivity) this.host;
        int type = activity.galleryAdapter.getItemViewType(position);
        PhotoInfo photoInfo = null;
        if (type != 1) {
            if (type == 2) {
                int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
                BookMark bookmark = new BookMark();
                int groupIndex = activity.albumIndex;
                bookmark.pageIndex = groupIndex;
                PhotoItem photoItem;
                if (groupIndex == 0) {
                    photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                    bookmark.bookId = photoInfo.id;
                    photoItem = null;
                } else {
                    photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(groupIndex)).elements.elementAt(photoIndex);
                    bookmark.bookId = photoItem.id;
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
                    activity.onImageSelected(activity.galleryItems.get(position).path);
                } else {
                    // New picks have no count limit here, unlike the other two screens.
                    int selectedImageWidth = photoInfo == null ? 0 : photoInfo.width;
                    int selectedImageHeight = photoInfo == null ? 0 : photoInfo.height;
                    int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
                    if (90 == rotation || 270 == rotation) {
                        int width = photoInfo == null ? 0 : photoInfo.width;
                        int height = photoInfo == null ? 0 : photoInfo.height;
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
                            photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                            selectedImageWidth = photoInfo.width;
                            selectedImageHeight = photoInfo.height;
                        }
                        tempMsg = photoInfo.extension;
                        tempPath = photoInfo.path;
                        tempSize = photoInfo.size;
                    } else {
                        selectedImageWidth = photoItem.width;
                        selectedImageHeight = photoItem.height;
                        tempMsg = photoItem.extension;
                        String prefix = AppConstants.ALBUM_PATHS[pageIndex];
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
                        activity.onImageSelected(activity.galleryItems.get(position).path);
                    }
                }
                // Runs after both deselect and a successful pick, but not after an error return.
                activity.refreshAdapter();
                activity.goToNextSlot();
                return;
            }
        } else {
            GalleryItem item = (GalleryItem) activity.galleryAdapter.getData().get(position);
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
                        int childIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position + j)).index;
                        int pageIndex = activity.albumIndex;
                        Long bookId;
                        if (pageIndex == 0) {
                            photoInfo2 = (PhotoInfo) PhotoRepository.photos.elementAt(childIndex);
                            bookId = photoInfo2.id;
                        } else {
                            PhotoItem childItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(pageIndex)).elements.elementAt(childIndex);
                            bookId = childItem.id;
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
                    activity.galleryAdapter.notifyDataSetChanged();
                    activity.refreshAdapter();
                    activity.goToNextSlot();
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

    /**
     * Handles taps when the host is a SelectMainActivity; any other host fails the cast. View type
     * 1 opens a preview unless only one photo may be picked, type 2 is a photo cell, and other
     * types are ignored. Album 0 reads from PhotoRepository.photos, and other albums read from
     * BookMarkList.albums.
     */
    private final void handleSelectMainClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SelectMainActivity activity = (SelectMainActivity) this.host;
        int itemType = activity.galleryAdapter.getItemViewType(position);
        if (itemType == 1) {
            if (activity.requiredCount != 1) {
                SelectMainActivity.toggleSection(activity, position);
            }
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.pageIndex = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.bookId = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(photoIndex);
            tmp.bookId = item.id;
        }

        // 이미지 선택
        ArrayList selected = BookMarkList.bookmarks;
        // A tap on a photo already in the shared selection removes it. The probe bookmark carries
        // only source and id.
        if (BookMarkList.contains(selected, tmp)) {
            if (tmp.pageIndex == 0) {
                photoInfo.selected = false;
            }
            BookMarkList.removeMatching(selected, tmp);
        }
        else {
            // 최대 장수를 이미 선택한 경우
            if (selected.size() == activity.requiredCount) {
                // Reached only when adding. Once the count equals maxCount, any further pick is
                // blocked with a toast.
                activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                return;
            }
            int width = photoInfo == null ? 0 : photoInfo.width;
            int height = photoInfo == null ? 0 : photoInfo.height;
            // 90/270도 회전된 사진은 가로세로를 바꾼다
            int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
            // Swaps only for a photo stored wider than tall with a 90 or 270 degree EXIF rotation,
            // so 4000x3000 rotated 90 is checked as 3000x4000. A photo already stored taller than
            // wide keeps its values.
            if (90 == rotation || 270 == rotation) {
                if (photoInfo.width > photoInfo.height) {
                    width = photoInfo.height;
                    height = photoInfo.width;
                }
            }

            String extension = "UNKNOWN";
            String format;
            String sourcePath;
            String path;
            // 파일 크기
            long size;
            if (tmp.pageIndex == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadDimensions();
                    photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    width = photoInfo.width;
                    height = photoInfo.height;
                    if((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                        width = photoInfo.height;
                        height = photoInfo.width;
                    }
                }
                format = photoInfo.extension;
                sourcePath = photoInfo.path;
                size = photoInfo.size;
                // A negative side marks an unreadable image. Its format becomes "UNKNOWN", so it
                // fails the format check.
                if (photoInfo.width < 0 || photoInfo.height < 0) {
                    format = "UNKNOWN";
                }
                path = sourcePath;
            }
            else {
                width = item.width;
                height = item.height;
                format = item.extension;
                // sourcePath is the remote location built from BASE_PATHS for this source, and
                // path is the local copy, which is what the dialog lists. size is set to exactly
                // the 31457280-byte (30 × 1024 × 1024) limit, so the strict > test below always
                // passes remote photos.
                sourcePath = AppConstants.ALBUM_PATHS[tmp.pageIndex] + item.fileName;
                path = item.path;
                // 원격 사진은 용량 검사를 통과시킨다
                size = 31457280L;
            }
            if (width >= 0 && height >= 0) {
                extension = format;
            }
            ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
            dialog.dontShowAgain = activity.dontShowAgain;
            dialog.isRemote = tmp.pageIndex != 0;
            dialog.minWidth = activity.minWidth;
            dialog.minHeight = activity.minHeight;
            dialog.width = width;
            dialog.height = height;
            dialog.setOnDismissListener(new CropDismissListener(this, tmp, photoInfo, item, sourcePath, 2));
            // Accepted formats, compared case-insensitively, are jpg, jpeg, png, heic and heif.
            // Anything else, including "UNKNOWN" for an unreadable image, is reported under the
            // reason "PNG".
            if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                    && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                    && !extension.toLowerCase().equals("heif")) {
                dialog.paths.add(path);
                dialog.reasons.add("PNG");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            // 13000 pixels is the cap on either side.
            if (width > 13000 || height > 13000) {
                dialog.paths.add(path);
                dialog.reasons.add("HIGH");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            // Local files over 31457280 bytes (30 MiB) are reported. A file of exactly that size
            // passes.
            if (size > 31457280L) {
                dialog.paths.add(path);
                dialog.reasons.add("SIZE");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            // The checks run in this order and stop at the first failure, so the dialog lists one
            // path and one reason. The photo is left unselected here, and the dismiss listener
            // decides what follows.
            if (width < activity.minWidth || height < activity.minHeight) {
                dialog.paths.add(path);
                dialog.reasons.add("LOW");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (tmp.pageIndex == 0) {
                photoInfo.selected = true;
            }
            selected.add(tmp);
            // 선택됨 처리
            if(activity.requiredCount == 1) {
                // With a single-photo limit, an accepted pick ends selection at once with an
                // fenralix.app.photoprint.id.PhotoInfo. A null sourcePath leaves result.path unset.
                fenralix.app.photoprint.id.PhotoInfo result = new fenralix.app.photoprint.id.PhotoInfo();
                if (sourcePath != null) {
                    result.path = sourcePath;
                }
                result.id = tmp.bookId;
                result.loadRotation();
                activity.onPhotoSelected(result);
            }
        }
        // Runs after both selecting and deselecting, so the group's check state follows the
        // change.
        activity.onImageSelected(activity.galleryItems.get(position).path);
        activity.refreshAdapter();
        activity.goToNextSlot();
        return;
    }

    /**
     * Unlike the single-select handler, a tap here never deselects. Every accepted tap appends a
     * new BookMark and raises selectCount, so one photo can be picked several times, and each copy
     * counts toward maxCount.
     */
    private final void handleDuplicationClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        SelectMainDuplicationActivity activity = (SelectMainDuplicationActivity) this.host;
        int itemType = activity.galleryAdapter.getItemViewType(position);
        if (itemType == 1) {
            if (activity.requiredCount != 1) {
                SelectMainDuplicationActivity.toggleSection(activity, position);
            }
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.pageIndex = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.bookId = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(photoIndex);
            tmp.bookId = item.id;
        }
        ArrayList selected = BookMarkList.bookmarks;
        // There is no deselect path, so once the count reaches maxCount every tap only shows the
        // toast.
        if (selected.size() == activity.requiredCount) {
            activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
            return;
        }
        int width = photoInfo == null ? 0 : photoInfo.width;
        int height = photoInfo == null ? 0 : photoInfo.height;
        // 90/270도 회전된 사진은 가로세로를 바꾼다
        int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
        if (90 == rotation || 270 == rotation) {
            if (photoInfo.width > photoInfo.height) {
                width = photoInfo.height;
                height = photoInfo.width;
            }
        }

        String format;
        String sourcePath;
        String path;
        // 파일 크기
        long size;
        if (tmp.pageIndex == 0) {
            // 크기가 0일 경우 다시 읽어준다
            if(photoInfo.width == 0 || photoInfo.height == 0) {
                photoInfo.loadDimensions();
                photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                width = photoInfo.width;
                height = photoInfo.height;
            }
            format = photoInfo.extension;
            sourcePath = photoInfo.path;
            size = photoInfo.size;
            path = sourcePath;
        }
        else {
            width = item.width;
            height = item.height;
            format = item.extension;
            sourcePath = AppConstants.ALBUM_PATHS[tmp.pageIndex] + item.fileName;
            path = item.path;
            // 원격 사진은 용량 검사를 통과시킨다
            size = 31457280L;
        }
        String extension = width < 0 || height < 0 ? "UNKNOWN" : format;

        // Puts the short side in width and the long side in height. minWidth and minHeight are
        // then checked against the short and long sides whatever the orientation, so 4000x3000 is
        // checked as 3000x4000.
        if(width > height){
            int tmp1 = width;
            width = height;
            height = tmp1;
        }

        // With showSizeConfirm, a failed check opens a ConfirmDialogInterface whose dismiss
        // listener receives the bookmark. Otherwise a RejectDialog with no listener is shown, and
        // the tap ends without selecting. With skipValidation, every check is skipped and the
        // photo is added directly.
        if(activity.showSizeConfirm) {
            ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
            // dontShowAgain is forced to true here rather than taken from the activity.
            dialog.dontShowAgain = true;
            dialog.isRemote = tmp.pageIndex != 0;
            dialog.minWidth = activity.minWidth;
            dialog.minHeight = activity.minHeight;
            dialog.width = width;
            dialog.height = height;
            dialog.setOnDismissListener(new PhotoPackDismissListener(this, tmp, photoInfo, item, sourcePath, position, 1));
            if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                    && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                    && !extension.toLowerCase().equals("heif")) {
                dialog.paths.add(path);
                dialog.reasons.add("PNG");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (width > 13000 || height > 13000) {
                dialog.paths.add(path);
                dialog.reasons.add("HIGH");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (size > 31457280L) {
                dialog.paths.add(path);
                dialog.reasons.add("SIZE");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (width < activity.minWidth || height < activity.minHeight) {
                dialog.paths.add(path);
                dialog.reasons.add("LOW");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
        }else{
            RejectDialog rejectDialog = new RejectDialog(activity);
            rejectDialog.isRemote = tmp.pageIndex != 0;
            rejectDialog.width = width;
            rejectDialog.height = height;
            if(!activity.skipValidation) {
                if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                        && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                        && !extension.toLowerCase().equals("heif")) {
                    rejectDialog.paths.add(path);
                    rejectDialog.reasons.add("PNG");
                    rejectDialog.hasIssue = true;
                    rejectDialog.show();
                    return;
                }
                if (width > 13000 || height > 13000) {
                    rejectDialog.paths.add(path);
                    rejectDialog.reasons.add("HIGH");
                    rejectDialog.hasIssue = true;
                    rejectDialog.show();
                    return;
                }
                if (size > 31457280L) {
                    rejectDialog.paths.add(path);
                    rejectDialog.reasons.add("SIZE");
                    rejectDialog.hasIssue = true;
                    rejectDialog.show();
                    return;
                }
                if (width < activity.minWidth || height < activity.minHeight) {
                    rejectDialog.paths.add(path);
                    rejectDialog.reasons.add("LOW");
                    rejectDialog.hasIssue = true;
                    rejectDialog.show();
                    return;
                }
            }
        }

        if (tmp.pageIndex == 0) {
            photoInfo.selected = true;
            photoInfo.useCount++;
        }
        else {
            item.useCount++;
        }
        // Stores the 0-based order of this pick before it is appended. For example, it is 2 when
        // two bookmarks are already held.
        tmp.startY = selected.size();
        selected.add(tmp);

        // 선택됨 처리
        if(activity.requiredCount == 1) {
            fenralix.app.photoprint.id.PhotoInfo result = new fenralix.app.photoprint.id.PhotoInfo();
            if (sourcePath != null) {
                result.path = sourcePath;
            }
            result.id = tmp.bookId;
            result.loadRotation();
            activity.onPhotoSelected(result);
        }
        activity.onImageSelected(activity.galleryItems.get(position).path);
        activity.goToNextSlot();
        return;
    }

    /**
     * Places picked photos into the sticker slots in order. Nothing happens on a photo cell unless
     * the activity is selectable.
     */
    private final void handleStickerClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        StickerSelectImageActivity activity = (StickerSelectImageActivity) this.host;
        int itemType = activity.galleryAdapter.getItemViewType(position);
        if (itemType == 1) {
            StickerSelectImageActivity.toggleSection(activity, position);
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        if (activity.selectionEnabled) {
            BookMark tmp = new BookMark();
            tmp.pageIndex = activity.albumIndex;
            PhotoInfo photoInfo = null;
            PhotoItem item = null;
            if(activity.albumIndex == 0) {
                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                tmp.bookId = photoInfo.id;
            }
            else {
                item = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(photoIndex);
                tmp.bookId = item.id;
            }

            // 이미지 선택

            if(StickerSelectImageActivity.product.type == 12 && activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                // For product type 12 needing one photo, a tap after that photo is already picked
                // finishes selection instead of adding.
                activity.finishSelection();
                return;
            }
            // 선택된 이미지 초과시
            if (BookMarkList.bookmarks.size() == activity.requiredCount) {
                // requiredCount is the cap, and reaching it only shows a toast.
                activity.showMessage(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                return;
            }

            int width;
            int height;
            String format;
            String path;
            // 파일 크기
            long size;
            if (tmp.pageIndex == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadDimensions();
                    photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                }
                width = photoInfo.width;
                height = photoInfo.height;
                format = photoInfo.extension;
                path = photoInfo.path;
                size = photoInfo.size;
            }
            else {
                width = item.width;
                height = item.height;
                format = item.extension;
                String remotePath = AppConstants.ALBUM_PATHS[tmp.pageIndex] + item.fileName;
                path = item.path;
                String fileName = PathUtil.join(remotePath, "_.jpg");
                // Starts a background download of the remote source to a name built from the
                // remote path and "_.jpg". The checks below do not wait for it.
                AsyncLoadTask task = new AsyncLoadTask(activity, item.path, fileName, 18);
                task.execute(new Void[0]);
                // 원격 사진은 용량 검사를 통과시킨다
                size = 31457280L;
            }
            String extension = width < 0 || height < 0 ? "UNKNOWN" : format;

            int pageIndex = 0;
            int itemIndex = 0;

            boolean isOut = false;

            /* 선택 가능 포토아이템 판별 */
            for(int page = 0; page < activity.selectedFlags.size(); page++) {
                // Takes the first unfilled slot, scanning page by page and slot by slot. When
                // every slot is filled, the indices stay at page 0, slot 0.
                for(int slot = 0; slot < activity.selectedFlags.get(page).size(); slot++) {
                    if(!activity.selectedFlags.get(page).get(slot)) {
                        pageIndex = page;
                        itemIndex = slot;
                        isOut = true;
                        break;
                    }
                }
                if(isOut) break;
            }

            // The minimum resolution comes from the target slot's PhotoSize, not from the
            // activity.
            int min_width = activity.slotSizes.get(pageIndex).get(itemIndex).width;
            int min_height = activity.slotSizes.get(pageIndex).get(itemIndex).height;

            ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
            dialog.dontShowAgain = true;
            dialog.isRemote = tmp.pageIndex != 0;
            dialog.minWidth = min_width;
            dialog.minHeight = min_height;
            dialog.width = width;
            dialog.height = height;
            dialog.setOnDismissListener(new SelectionDismissListener(this, tmp, photoInfo, item, pageIndex, itemIndex, position, 14));
            if (!extension.toLowerCase().equals("jpg") && !extension.toLowerCase().equals("jpeg")
                    && !extension.toLowerCase().equals("png") && !extension.toLowerCase().equals("heic")
                    && !extension.toLowerCase().equals("heif")) {
                dialog.paths.add(path);
                dialog.reasons.add("PNG");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (width > 13000 || height > 13000) {
                dialog.paths.add(path);
                dialog.reasons.add("HIGH");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (size > 31457280L) {
                dialog.paths.add(path);
                dialog.reasons.add("SIZE");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (width < min_width || height < min_height) {
                dialog.paths.add(path);
                dialog.reasons.add("LOW");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }

            if (tmp.pageIndex == 0) {
                photoInfo.selected = true;
                photoInfo.useCount++;
            }
            else {
                item.useCount++;
            }
            // The bookmark keeps its page and slot. After it is added, the slot is flagged as
            // filled, so the next pick moves to the following free slot.
            tmp.startX = pageIndex;
            tmp.startY = itemIndex;
            tmp.checked = false;
            ArrayList selected = BookMarkList.bookmarks;
            selected.add(tmp);

            activity.selectedFlags.get(pageIndex).set(itemIndex, Boolean.TRUE);

            // Type-12 single-photo products finish as soon as the first pick is stored.
            if(StickerSelectImageActivity.product.type == 12 && activity.requiredCount == 1 && selected.size() == 1) {
                activity.finishSelection();
                return;
            }

            int tmpPageIndex = pageIndex;
            int i = 0;
            boolean fAllChecked = true;
            // If the page that took this photo is now full, currentPage moves ahead by one page.
            // Otherwise it stays on this page.
            while(i < activity.selectedFlags.get(tmpPageIndex).size()) {
                if (!activity.selectedFlags.get(tmpPageIndex).get(i)) {
                    fAllChecked = false;
                    break;
                }
                i++;
            }
            if (fAllChecked) {
                // 한페이지의 체크가 모두 완료되면 다음페이지로
                tmpPageIndex = tmpPageIndex + 1;
            }
            activity.currentPage = tmpPageIndex;
            activity.onImageSelected(activity.galleryItems.get(position).path);
            activity.goToNextSlot();
            // Paged mode scrolls to and updates the current page, while the other mode refreshes
            // the list.
            if(activity.pagedMode) {
                activity.scrollToPage(activity.currentPage);
                activity.goToNextSlot();
                return;
            }
            activity.refreshList();
        }
    }

    /**
     * Toggles selection like the SelectMain handler, but the cap is fixed at 100 photos.
     */
    private final void handleAiroClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        AiroSelectImageActivity activity = (AiroSelectImageActivity) this.host;
        int itemType = activity.galleryAdapter.getItemViewType(position);
        if (itemType == 1) {
            AiroSelectImageActivity.toggleSection(activity, position);
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.pageIndex = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.bookId = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(photoIndex);
            tmp.bookId = item.id;
        }

        // 이미지 선택
        ArrayList selected = BookMarkList.bookmarks;
        if (BookMarkList.contains(selected, tmp)) {
            if (tmp.pageIndex == 0) {
                photoInfo.selected = false;
            }
            BookMarkList.removeMatching(selected, tmp);
            // A deselect updates the group check here, a select updates it at the end, and refresh
            // runs for both.
            activity.onImageSelected(activity.galleryItems.get(position).path);
        }
        else {
            // 100장을 이미 선택한 경우
            if (selected.size() == 100) {
                activity.showMessage("100장의 사진을 선택해 주십시오.");
                return;
            }
            int width = photoInfo == null ? 0 : photoInfo.width;
            int height = photoInfo == null ? 0 : photoInfo.height;
            // 90/270도 회전된 사진은 가로세로를 바꾼다
            int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);
            if (90 == rotation || 270 == rotation) {
                if (photoInfo.width > photoInfo.height) {
                    width = photoInfo.height;
                    height = photoInfo.width;
                }
            }

            String format;
            String path;
            // 파일 크기
            long size;
            if (tmp.pageIndex == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadDimensions();
                    photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    width = photoInfo.width;
                    height = photoInfo.height;
                }
                format = photoInfo.extension;
                path = photoInfo.path;
                size = photoInfo.size;
            }
            else {
                width = item.width;
                height = item.height;
                format = item.extension;
                path = AppConstants.ALBUM_PATHS[tmp.pageIndex] + item.fileName;
                String savePath = item.path;
                path = savePath;
                // 원격 사진은 용량 검사를 통과시킨다
                size = 31457280L;
            }
            if (width < 0 || height < 0) {
                format = "UNKNOWN";
            }
            // The dialog and the checks use the short and long sides, so minWidth applies to the
            // short side and minHeight to the long side. 3000x4000 and 4000x3000 are checked the
            // same way.
            int shortSide;
            int longSide;
            if (width > height) {
                shortSide = height;
                longSide = width;
            } else {
                shortSide = width;
                longSide = height;
            }
            GalleryCheckDialog dialog = new GalleryCheckDialog(activity);
            dialog.isRemote = tmp.pageIndex != 0;
            dialog.minWidth = activity.minWidth;
            dialog.minHeight = activity.minHeight;
            dialog.width = shortSide;
            dialog.height = longSide;
            dialog.setOnDismissListener(new GalleryDismissListener(this, tmp, photoInfo, item, position, 2));
            if (!format.toLowerCase().equals("jpg") && !format.toLowerCase().equals("jpeg") && !format.toLowerCase().equals("png")
                    && !format.toLowerCase().equals("heic") && !format.toLowerCase().equals("heif")) {
                dialog.paths.add(path);
                dialog.reasons.add("PNG");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (shortSide > 13000 || longSide > 13000) {
                dialog.paths.add(path);
                dialog.reasons.add("HIGH");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (size > 31457280L) {
                dialog.paths.add(path);
                dialog.reasons.add("SIZE");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (shortSide < activity.minWidth || longSide < activity.minHeight) {
                dialog.paths.add(path);
                dialog.reasons.add("LOW");
                dialog.hasIssue = true;
                dialog.show();
                return;
            }
            if (tmp.pageIndex == 0) {
                photoInfo.selected = true;
            }
            selected.add(tmp);
            // 선택됨 처리
            activity.onImageSelected(activity.galleryItems.get(position).path);
        }
        activity.refreshAdapter();
        return;
    }
    // Item and child click handlers that run when a photo is picked or unpicked on the selection screens.

  /**
   * Handles a tap on the aluminum selection grid. View type 1 goes to the header handler unless
   * only one photo may be picked, type 2 toggles the tapped photo, and any other type does
   * nothing. Tapping an unselected photo adds a bookmark in the first empty slot once it passes
   * the checks below. Tapping a selected photo removes its bookmark and frees its slot.
   */
  private final void handleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
      super.onItemClick(baseQuickAdapter, view, i10);
      AluminumSelectImageActivity activity = (AluminumSelectImageActivity)this.host;
      int itemViewType = activity.galleryAdapter.getItemViewType(i10);
      if(itemViewType != 1) {
          if(itemViewType == 2) {
              int index = ((GalleryItem)activity.galleryAdapter.getData().get(i10)).index;
              if(activity.selectionEnabled) {
                  BookMark bookMark = new BookMark();
                  bookMark.pageIndex = activity.albumIndex;
                  PhotoInfo photoInfo = null;
                  PhotoItem photoItem = null;
                  // Album index 0 reads from PhotoRepository.photos, and any other index reads the
                  // items of that page in BookMarkList.pending. Exactly one of photoInfo and
                  // photoItem is non-null from here on.
                  if(bookMark.pageIndex == 0) {
                      photoInfo = (PhotoInfo)PhotoRepository.photos.elementAt(index);
                      bookMark.bookId = photoInfo.id;
                  }
                  else {
                      photoItem = (PhotoItem)((PageElements)BookMarkList.pending.elementAt(bookMark.pageIndex)).elements.elementAt(index);
                      bookMark.bookId = photoItem.id;
                  }

                  // A negative result means the photo is not selected yet, so the tap adds it.
                  // Otherwise the tap removes the bookmark that is already stored.
                  int index2 = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                  if(index2 < 0) {
                      // The test is ==, so a list already at maxCount refuses new picks. The toast
                      // shows maxCount.
                      if(BookMarkList.bookmarks.size() == activity.requiredCount) {
                          activity.showMessage("" + activity.requiredCount + "장의 사진을 선택해 주십시오.");
                      }
                      else {
                          String filePath;
                          String sourcePath;
                          long fileSize;
                          int imageWidth = 0;
                          int imageHeight = 0;
                          // Only repository photos get their dimensions here; page items set
                          // theirs in the else branch further down.
                          if(photoInfo != null) {
                              imageWidth = photoInfo.width;
                              imageHeight = photoInfo.height;
                              int rotation = AppUtils.getRotation(photoInfo.path);
                              // A photo turned sideways reports its sides swapped.
                              if(90 == rotation || 270 == rotation) {
                                  // Sides are swapped only when the stored width is the larger
                                  // one. For example, 4000x3000 with rotation 90 becomes
                                  // 3000x4000, while a rotated photo already stored as 3000x4000
                                  // keeps its values.
                                  if(photoInfo.width > photoInfo.height) {
                                      imageWidth = photoInfo.height;
                                      imageHeight = photoInfo.width;
                                  }
                              }
                          }

                          if(bookMark.pageIndex == 0) {
                              if(photoInfo.width == 0 || photoInfo.height == 0) {
                                  photoInfo.loadDimensions();
                                  photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                                  imageWidth = photoInfo.width;
                                  imageHeight = photoInfo.height;
                                  if((90 == photoInfo.orientation || 270 == photoInfo.orientation) && photoInfo.width > photoInfo.height) {
                                      imageWidth = photoInfo.height;
                                      imageHeight = photoInfo.width;
                                  }
                              }

                              filePath = photoInfo.extension;
                              sourcePath = photoInfo.path;
                              fileSize = photoInfo.size;
                          }
                          else {
                              imageWidth = photoItem.width;
                              imageHeight = photoItem.height;
                              filePath = photoItem.extension;
                              String fileName = AppConstants.ALBUM_PATHS[bookMark.pageIndex] + photoItem.fileName;
                              sourcePath = photoItem.path;
                              // A page item starts a background load of its image. Its size is
                              // fixed at 31457280 bytes (30 × 1024 × 1024, 30 MiB), which equals
                              // the SIZE limit, so the strict > test below never rejects a page
                              // item.
                              new AsyncLoadTask(activity, photoItem.path, PathUtil.join(fileName, "_.jpg"), 21).execute(new Void[0]);
                              fileSize = 31457280L;
                          }

                          // A negative side turns the extension into "UNKNOWN". The format check below
                          // does not accept that value, so such a photo ends at the PNG notice.
                          if(imageWidth < 0 || imageHeight < 0) {
                              filePath = "UNKNOWN";
                          }

                          // Find the first empty slot.
                          int slotRow = 0;
                          // If no slot is free, found stays false and slot 0,0 is used for the
                          // size lookup.
                          int slotColumn = 0;
                          boolean found = false;
                          // The scan goes row by row. The inner break leaves only the column loop,
                          // so the found flag is needed to stop the row loop too.
                          for(int row = 0; row < activity.selectedFlags.size(); ++row) {
                              for(int column = 0; column < activity.selectedFlags.get(row).size(); ++column) {
                                  if(!activity.selectedFlags.get(row).get(column)) {
                                      slotRow = row;
                                      slotColumn = column;
                                      found = true;
                                      break;
                                  }
                              }

                              if(found) {
                                  break;
                              }
                          }

                          // The required size comes from the chosen slot, so the LOW check
                          // compares the photo against that slot's size.
                          int reqWidth = activity.slotSizes.get(slotRow).get(slotColumn).width;
                          int reqHeight = activity.slotSizes.get(slotRow).get(slotColumn).height;

                          ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
                          dialog.addBookMode = false;
                          dialog.singleMode = bookMark.pageIndex != 0;
                          dialog.reqWidth = reqWidth;
                          dialog.reqHeight = reqHeight;
                          dialog.priWidth = imageWidth;
                          dialog.priHeight = imageHeight;

                          // The listener receives the bookmark, the chosen slot and the adapter
                          // position. It is set before any of the dialogs below are shown.
                          dialog.setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, photoItem, slotRow, slotColumn, i10, 15));
                          // Each rejection adds the source path and a reason key, sets
                          // autoDismiss, shows the dialog and returns without selecting anything.
                          if(!filePath.equalsIgnoreCase("jpg") && !filePath.equalsIgnoreCase("jpeg") && !filePath.equalsIgnoreCase("png") && !filePath.equalsIgnoreCase("heic") && !filePath.equalsIgnoreCase("heif")) {
                              dialog.fileKeys.add(sourcePath);
                              dialog.infoKeys.add("PNG");
                              dialog.autoDismiss = true;
                              dialog.show();
                              return;
                          }

                          // The checks run in a fixed order: format, then the 13000 side limit
                          // (HIGH), then file size (SIZE), then the slot size (LOW). A photo that
                          // fails several checks shows only the first one. For example, a
                          // 14000-wide file over 30 MiB shows HIGH, not SIZE.
                          if(imageWidth <= 13000 && imageHeight <= 13000) {
                              if(fileSize > 31457280L) {
                                  dialog.fileKeys.add(sourcePath);
                                  dialog.infoKeys.add("SIZE");
                                  dialog.autoDismiss = true;
                                  dialog.show();
                                  return;
                              }

                              // Either side falling short is enough to reject. For example,
                              // 1200x1800 against a 1500x1000 slot is LOW, because 1200 < 1500.
                              if(imageWidth < reqWidth || imageHeight < reqHeight) {
                                  dialog.fileKeys.add(sourcePath);
                                  dialog.infoKeys.add("LOW");
                                  dialog.autoDismiss = true;
                                  dialog.show();
                                  return;
                              }

                              if(bookMark.pageIndex == 0) {
                                  photoInfo.selected = true;
                              }

                              // startX holds the slot row and startY the slot column. The remove
                              // path reads them back to free the same slot.
                              bookMark.startX = slotRow;
                              bookMark.startY = slotColumn;
                              bookMark.checked = false;
                              ArrayList bookmarks = BookMarkList.bookmarks;
                              bookmarks.add(bookMark);
                              activity.selectedFlags.get(slotRow).set(slotColumn, Boolean.TRUE);
                              // With maxCount 1, the first pick completes the selection at once.
                              // Otherwise the grid and the selection are refreshed, and the slots
                              // are refreshed only outside slotMode.
                              if(activity.requiredCount != 1 || bookmarks.size() != 1) {
                                  activity.onImageSelected(activity.galleryItems.get(i10).path);
                                  activity.refreshAdapter();
                                  if(activity.pagedMode) {
                                      return;
                                  }

                                  activity.goToNextSlot();
                                  return;
                              }

                              activity.finishSelection();
                          }
                          else {
                              dialog.fileKeys.add(sourcePath);
                              dialog.infoKeys.add("HIGH");
                              dialog.autoDismiss = true;
                              dialog.show();
                              return;
                          }
                      }
                  }
                  else {
                      // The stored bookmark is used, not the probe, because only the stored one
                      // carries startX and startY.
                      bookMark = (BookMark)BookMarkList.bookmarks.get(index2);
                      if(bookMark.pageIndex == 0) {
                          photoInfo.selected = false;
                      }

                      BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                      activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                      // After a removal with maxCount 1, completion happens only if one bookmark
                      // still remains.
                      if(activity.requiredCount == 1 && BookMarkList.bookmarks.size() == 1) {
                          activity.finishSelection();
                          return;
                      }

                      activity.onImageSelected(activity.galleryItems.get(i10).path);
                      activity.refreshAdapter();
                      if(!activity.pagedMode) {
                          activity.goToNextSlot();
                          return;
                      }
                  }
              }
          }
          else {
              return;
          }
      }
      else if(activity.requiredCount != 1) {
          // With maxCount 1 a header tap is ignored.
          AluminumSelectImageActivity.toggleSection(activity, i10);
      }
  }

  /**
   * These handlers have empty bodies, so routing a click to one of them ignores it.
   */
  private final void ignoreItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void skipItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void discardItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void dropItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void emptyItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void noOpItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  // Each case removes the latest selection of the tapped photo on its screen.
  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        // dispatchType picks the screen, and host is cast to that screen's activity class. The two
        // must match, or the cast throws ClassCastException. The default case only calls super.
        // Every other case reacts only to taps on the view with id R.id.photo_use_minus.
        switch(this.dispatchType) {
          case 3: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == R.id.photo_use_minus) {
                  SinglePageSelectImageActivity activity = (SinglePageSelectImageActivity)this.host;
                  int index = ((GalleryItem)activity.galleryAdapter.getData().get(i10)).index;
                  if (activity.selectionEnabled) {
                      PhotoItem photoItem = null;
                      PhotoInfo photoInfo = null;
                      Long parentId;
                      // Same source rule as the item handler: album 0 uses the repository, any
                      // other album uses its pending page.
                      if (activity.albumIndex == 0) {
                          photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                          parentId = photoInfo.id;
                      } else {
                          photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                          parentId = photoItem.id;
                      }

                      int found = -1;
                      // The search runs from the end, so the most recent bookmark of this photo in
                      // this album is the one removed. A photo placed several times loses one use
                      // per tap.
                      for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                          if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                              found = i;
                              break;
                          }
                      }

                      if (found < 0) return;
                      BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                      if (bookMark.pageIndex == 0) {
                          // multiUses counts how many times the photo is placed. select is cleared
                          // only when the count reaches zero. Page items only lose a use and never
                          // touch select.
                          if (--photoInfo.useCount == 0) {
                              photoInfo.selected = false;
                          }
                      } else {
                          photoItem.useCount--;
                      }
                      // The slot flag is cleared after removal using the bookmark's own row and
                      // column.
                      BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                      activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                      activity.onImageSelected(activity.galleryItems.get(i10).path);
                      activity.refreshAdapter();
                      if (!activity.pagedMode) {
                          activity.goToNextSlot();
                      }
                  }
              }
              return;
          }
          case 9: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == R.id.photo_use_minus) {
                  GalleryActivity activity = (GalleryActivity)this.host;

                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  PhotoItem photoItem = null;
                  PhotoInfo photoInfo = null;
                  Long parentId;
                  // Unlike case 3, this case has no selectable check, so a tap always removes a
                  // use.
                  if (activity.albumIndex == 0) {
                      photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                      parentId = photoInfo.id;
                  } else {
                      photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                      parentId = photoItem.id;
                  }

                  int found = -1;
                  for(int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                      if(((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                          found = i;
                          break;
                      }
                  }

                  if (found < 0) return;
                  BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                  if(activity.albumIndex == 0) {
                      if(--photoInfo.useCount == 0) {
                          photoInfo.selected = false;
                      }
                  }
                  else {
                      photoItem.useCount--;
                  }

                  BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                  activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                  activity.onImageSelected(activity.galleryItems.get(i10).path);
                  activity.refreshAdapter();
                  if(!activity.pagedMode) {
                      activity.goToNextSlot();
                      return;
                  }
              }
              return;
          }
          case 10: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == R.id.photo_use_minus) {
                  LongStickerSelectImageActivity activity = (LongStickerSelectImageActivity)this.host;
                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  PhotoItem photoItem = null;
                  PhotoInfo photoInfo = null;
                  Long parentId;
                  if (activity.albumIndex == 0) {
                      photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                      parentId = photoInfo.id;
                  } else {
                      photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                      parentId = photoItem.id;
                  }

                  int found = -1;
                  for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                      if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                          found = i;
                          break;
                      }
                  }

                  if (found < 0) return;
                  BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                  if (bookMark.pageIndex == 0) {
                      if (--photoInfo.useCount == 0) {
                          photoInfo.selected = false;
                      }
                  } else {
                      photoItem.useCount--;
                  }

                  BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                  activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                  activity.onImageSelected(activity.galleryItems.get(i10).path);
                  activity.refreshAdapter();
                  if (activity.pagedMode) {
                      // In slotMode only the freed row and the slot panel are redrawn; otherwise
                      // all slots are refreshed.
                      activity.scrollToPage(bookMark.startX);
                      activity.goToNextSlot();
                  } else {
                      activity.goToNextSlot();
                  }
              }
              return;
            }
            case 16: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == R.id.photo_use_minus) {
                  OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) this.host;
                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  if (activity.selectionEnabled) {
                      PhotoItem photoItem = null;
                      PhotoInfo photoInfo = null;
                      Long parentId;
                      if (activity.albumIndex == 0) {
                          photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                          parentId = photoInfo.id;
                      } else {
                          photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                          parentId = photoItem.id;
                      }

                      int found = -1;
                      for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                          if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                              found = i;
                              break;
                          }
                      }
                      if (found < 0) return;
                      BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                      if (bookMark.pageIndex == 0) {
                          if (--photoInfo.useCount == 0) {
                              photoInfo.selected = false;
                          }
                      } else {
                          photoItem.useCount--;
                      }
                      // This case removes through removeMatching, while the other cases use
                      // removeLast.
                      BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                      activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                      activity.onImageSelected(activity.galleryItems.get(i10).path);
                      activity.refreshAdapter();
                      if (!activity.pagedMode) {
                          activity.goToNextSlot();
                      } else {
                          // As in case 10, slotMode redraws only the freed row and the panel.
                          activity.scrollToPage(bookMark.startX);
                          activity.goToNextSlot();
                      }
                  }
              }
            } return;
            // Any dispatchType without its own case only gets the base handling.
            default:
                super.onItemChildClick(baseQuickAdapter, view, i10);
                return;
            case 17: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == R.id.photo_use_minus) {
                    PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    Long parentId;
                    if (activity.albumIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        parentId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                        parentId = photoItem.id;
                    }

                    int found = -1;
                    for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                        if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                            found = i;
                            break;
                        }
                    }

                    if (found < 0) return;
                    BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.useCount == 0) {
                            photoInfo.selected = false;
                        }
                    } else {
                        photoItem.useCount--;
                    }

                    // This screen clears no slot flag and refreshes the slots every time, whatever
                    // the mode.
                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    activity.onImageSelected(activity.galleryItems.get(i10).path);
                    activity.refreshAdapter();
                    activity.goToNextSlot();
                }
            }
            return;
            case 20: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == R.id.photo_use_minus) {
                    SelectMainDuplicationActivity activity = (SelectMainDuplicationActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    // This case builds a fresh bookmark with only pageIndex and bookId set instead
                    // of looking up the stored one. It frees no slot and refreshes no slots.
                    BookMark bookMark = new BookMark();
                    bookMark.pageIndex = activity.albumIndex;
                    if (bookMark.pageIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        bookMark.bookId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).elements.elementAt(index);
                        bookMark.bookId = photoItem.id;
                    }

                    // Only a photo that is picked loses a use.
                    if (!BookMarkList.contains(BookMarkList.bookmarks, bookMark)) return;
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.useCount == 0) {
                            photoInfo.selected = false;
                        }
                    } else {
                        photoItem.useCount--;
                    }

                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    activity.onImageSelected(activity.galleryItems.get(i10).path);
                    activity.refreshAdapter();
                }
            }
            return;
            case 21: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == R.id.photo_use_minus) {
                    StickerSelectImageActivity activity = (StickerSelectImageActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    Long parentId;

                    if (activity.albumIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        parentId = photoInfo.id;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).elements.elementAt(index);
                        parentId = photoItem.id;
                    }

                    int found = -1;
                    for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                        if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                            found = i;
                            break;
                        }
                    }

                    // From here the sticker case matches case 10: one use is removed, the slot is
                    // freed, and slotMode redraws only the freed row.
                    if (found < 0) return;
                    BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.useCount == 0) {
                            photoInfo.selected = false;
                        }
                    } else {
                        photoItem.useCount--;
                    }

                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, Boolean.FALSE);
                    activity.onImageSelected(activity.galleryItems.get(i10).path);
                    activity.refreshAdapter();
                    if (activity.pagedMode) {
                        activity.scrollToPage(bookMark.startX);
                        activity.goToNextSlot();
                    } else {
                        activity.goToNextSlot();
                    }
                }
            }
            return;
        }
    }
    /*
     * Click listener for the photo grid items. A long press on an image item
     * opens the image zoom viewer for the host screen's selection type.
     */
    // Selects which kind of screen host is.
    /**
     * Must be an instance of the activity class that dispatchType picks below, since every case casts
     * it without a check. Most cases cast before the view-type check, so a mismatch throws
     * ClassCastException on any long press. Case 9 casts only for image items.
     */

    /**
     * A long press on an item of view type 2 starts a zoom viewer for result from the host
     * activity. Other view types get only the base handling. The viewer's answer comes back to the
     * host's onActivityResult under the request code passed at the end of each case.
     */
    @Override
    public final void onItemLongClick(
            BaseQuickAdapter adapter, View view, int position) {
        // Base handling runs first, so it still runs when a case below returns early on
        // skipLongClick.
        super.onItemLongClick(adapter, view, position);
        // Every case ends in return, so there is no fall-through. Any dispatchType outside 0 to 23,
        // negatives included, lands in default and is treated as a BigPrintSelectImageActivity.
        switch (dispatchType) {
        case 0: {
            DiagonalSelectImageActivity changed1Activity = (DiagonalSelectImageActivity) this.host;
            // View type 2 marks image items. Their data entry must be a GalleryItem, because it is
            // cast to one below.
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {
                // skipLongClick is a one-shot flag. It swallows exactly one long press and clears
                // itself, so the next long press opens the viewer. It is checked before the index
                // is read, so a swallowed press changes nothing else.
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                // The viewer gets the item's own index, not the adapter position. The two need not
                // be equal.
                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;
                // With fromSns == 0 the index points into PhotoRepository.photos and must be in
                // range there. For any other fromSns value the repository is not read.
                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    // A width or height of 0 means the size has not been read yet. The size and
                    // orientation are read here, so the repository entry is filled in before the
                    // viewer starts. Once both are nonzero this read is skipped on later presses.
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                // This host sends SelectStatus and MinWidHet. Hosts 1, 2, 17, 18, 19, 20 and 22
                // send MIN_WIDTH and MIN_HEIGHT instead. The keys are literals repeated in every
                // case and must match the names the viewer reads.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                // Sel is the index read above, not the adapter position.
                intent.putExtra("Sel", selImageList);
                // Sent as an explicit false here. Hosts that leave ALLOW_EXCEPTION out get
                // whatever default the viewer applies when the extra is absent.
                intent.putExtra("ALLOW_EXCEPTION", false);

                // zoomRequestCode belongs to the host. Its onActivityResult must test for this
                // code to pick up the viewer's answer.
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 1: {
            LandOnePhotoSelectActivity changed1Activity = (LandOnePhotoSelectActivity) this.host;
            // This host has no skipLongClick check and never fills in the PhotoInfo size, so every
            // long press on an image item opens the viewer at once.
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {
                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 2: {
            PortOnePhotoSelectActivity changed1Activity = (PortOnePhotoSelectActivity) this.host;
            // As in case 1, there is no skipLongClick check and no size read.
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {
                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 3: {
            SinglePageSelectImageActivity changed1Activity = (SinglePageSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                // This host opens the duplication viewer instead of ImageZoomViewerActivity, with
                // the same extras as case 0.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 4: {
            MaskSelectImageActivity changed1Activity = (MaskSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 5: {
            CanvasFrameSelectImageActivity changed1Activity = (CanvasFrameSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                // Unlike case 0, ALLOW_EXCEPTION is not sent here. The same holds for hosts 6, 7,
                // 8, 12, 13, 14, 21 and the default.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 6: {
            DicaBookSelectImageActivity changed1Activity = (DicaBookSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 7: {
            // Fully qualified because three activities share the simple name
            // DicaBookSelectImageActivity. The imported one is host 6.
            fenralix.app.dicabook.probook.DicaBookSelectImageActivity changed1Activity = (fenralix.app.dicabook.probook.DicaBookSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 8: {
            // Fully qualified for the same reason. This is the simplebook variant.
            fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity changed1Activity = (fenralix.app.dicabook.simplebook.DicaBookSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 9: {
            // Here the view type comes from the adapter passed in. The cast to GalleryActivity
            // happens only for image items.
            if (adapter.getItemViewType(position) == 2) {
                GalleryActivity changed1Activity = (GalleryActivity) this.host;

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }


                // duplicationMode picks the viewer. The duplication viewer gets SelectStatus and
                // MinWidHet. The Airo viewer gets its minimum sizes from getMinWidth and
                // getMinHeight, plus the host's allowException.
                if( changed1Activity.duplicationMode) {

                    Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                    intent.putExtra("FromSNS", changed1Activity.albumIndex);
                    intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                    intent.putExtra("ImageList", changed1Activity.imageList);
                    intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                    intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                    intent.putExtra("Sel", selImageList);
                    changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
                }else{

                    Intent intent = new Intent(changed1Activity, ImageZoomViewerAiroActivity.class);
                    intent.putExtra("FromSNS", changed1Activity.albumIndex);
                    intent.putExtra("ImageList", changed1Activity.imageList);
                    intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                    intent.putExtra("Sel", selImageList);
                    intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                    intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);
                    intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);

                    changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
                }
            }
            return;
        }
        case 10: {
            LongStickerSelectImageActivity changed1Activity =
                    (LongStickerSelectImageActivity) host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                // The steps match the other hosts; only the variable name differs.
                int selectedImageNum = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;
                if (changed1Activity.albumIndex == 0) {
                    PhotoInfo photoInfo =
                            (PhotoInfo) PhotoRepository.photos.elementAt(selectedImageNum);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0) {
                        photoInfo.loadDimensions();
                        photoInfo.orientation =
                                AppUtils.getRotation(photoInfo.path);
                    }
                }
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selectedImageNum);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 11: {

            MetalFrameSelectImageActivity changed1Activity = (MetalFrameSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 12: {
            CalendarSelectImageActivity changed1Activity = (CalendarSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 13: {
            CalendarS8_SelectImageActivity changed1Activity = (CalendarS8_SelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 14: {
            IxriTraSelectImageActivity changed1Activity = (IxriTraSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 15: {
            PhotoFrameSelectImageActivity changed1Activity = (PhotoFrameSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);
                // ALLOW_EXCEPTION is true only for product code 31. Every other code sends false.
                if(changed1Activity.frameInfo.type == 31) {
                    intent.putExtra("ALLOW_EXCEPTION", true);
                }else{
                    intent.putExtra("ALLOW_EXCEPTION", false);
                }
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 16: {
            OutputSelectDuplicationImageActivity changed1Activity = (OutputSelectDuplicationImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                // ALLOW_EXCEPTION is true only when ImageUtil.getProductType maps the product code
                // to exactly "postcard" or "poster". String.equals is case-sensitive, so any other
                // spelling sends false.
                if( ImageUtil.getCategoryName(changed1Activity.productDetail.productCode).equals("postcard") ||
                        ImageUtil.getCategoryName(changed1Activity.productDetail.productCode).equals("poster")
                        ){
                    intent.putExtra("ALLOW_EXCEPTION", true);
                }else{
                    intent.putExtra("ALLOW_EXCEPTION", false);
                }
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 17: {
            PhotoPackSelectImageActivity changed1Activity = (PhotoPackSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                // The duplication viewer here gets a minimum width and height instead of
                // SelectStatus and MinWidHet.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 18: {
            PhotoSelectMainActivity changed1Activity = (PhotoSelectMainActivity) this.host;
            // This host has no skipLongClick check, so every long press on an image item opens the
            // viewer.
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                // IMG_COUNT is not sent for this host.
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                // This uses the fixed request code 10, not zoomRequestCode, so the host's result
                // handling must match 10 for this request.
                changed1Activity.startActivityForResult(intent, 10);
            }
            return;
        }
        case 19: {
            SelectMainActivity changed1Activity = (SelectMainActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }
                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);
                // allowException comes from the host instead of a constant.
                intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);

            }
            return;
        }
        case 20: {
            SelectMainDuplicationActivity changed1Activity =
                    (SelectMainDuplicationActivity) host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }
                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;
                if(changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if(photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);
                intent.putExtra("ALLOW_EXCEPTION", changed1Activity.allowException);
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 21: {
            StickerSelectImageActivity changed1Activity = (StickerSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }


                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerDuplicationActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 22: {
            AiroSelectImageActivity changed1Activity = (AiroSelectImageActivity) this.host;

            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;

                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerAiroActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("ImageList", changed1Activity.imageList);
                // IMG_COUNT is fixed at 100 here. The host's imgCount is not used.
                intent.putExtra("IMG_COUNT", 100);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("MIN_WIDTH", changed1Activity.minWidth);
                intent.putExtra("MIN_HEIGHT", changed1Activity.minHeight);

                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        case 23: {
            AluminumSelectImageActivity changed1Activity = (AluminumSelectImageActivity) this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {
                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;
                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);
                intent.putExtra("ALLOW_EXCEPTION", false);

                // This uses the fixed request code 10, as in case 18, not zoomRequestCode.
                changed1Activity.startActivityForResult(intent, 10);
            }
            return;
        }
        default: {
            // Every dispatchType not matched above reaches this branch, so host must then be a
            // BigPrintSelectImageActivity.
            BigPrintSelectImageActivity changed1Activity = (BigPrintSelectImageActivity)
                    this.host;
            if (changed1Activity.galleryAdapter.getItemViewType(position) == 2) {

                if(changed1Activity.skipLongClick){
                    changed1Activity.skipLongClick=false;
                    return;
                }

                int selImageList = ((GalleryItem) changed1Activity.galleryAdapter.getData().get(position)).index;
                if( changed1Activity.albumIndex == 0 ) {
                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(selImageList);
                    long time = photoInfo.date;
                    if (photoInfo.width == 0 || photoInfo.height == 0){
                        photoInfo.loadDimensions();
                        photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
                    }
                }

                Intent intent = new Intent(changed1Activity, ImageZoomViewerActivity.class);
                intent.putExtra("FromSNS", changed1Activity.albumIndex);
                intent.putExtra("IMG_COUNT", changed1Activity.requiredCount);
                intent.putExtra("ImageList", changed1Activity.imageList);
                intent.putExtra("SelectStatus", changed1Activity.selectedFlags);
                intent.putExtra("MinWidHet", changed1Activity.slotSizes);
                intent.putExtra("Sel", selImageList);

                // ALLOW_EXCEPTION is not sent for this host.
                changed1Activity.startActivityForResult(intent, changed1Activity.zoomRequestCode);
            }
            return;
        }
        }
    }

    @Override
    public final void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        int type = dispatchType;
    }

    /**
     * The first check a picked photo fails, in the order each pick above makes them: PNG (a format other than jpg,
     * jpeg, png, heic, heif, or a side below 0), HIGH (a side over 13000 pixels), SIZE (a file over 30 MB), LOW (a side
     * below the slot's need); "" when it passes. The hosts' batch adds check each photo with it.
     */
    public static String reason(String extension, int width, int height, long fileSize, int needWidth, int needHeight) {
        String type = extension.toLowerCase();
        return !type.matches("jpe?g|png|hei[cf]") || width < 0 || height < 0 ? "PNG" : width > 13000 || height > 13000 ? "HIGH"
                : fileSize > 31457280L ? "SIZE" : width < needWidth || height < needHeight ? "LOW" : "";
    }
}
