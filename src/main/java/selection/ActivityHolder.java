package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import helper.PathUtil;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import lists.ListIndexUtils;

import java.util.ArrayList;
import java.util.List;
import fenralix.app.canvas.CanvasFrameSelectImageActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.mask.MaskSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;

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
        int type = activity.photoAdapter.getItemViewType(position);

        // Group toggling is turned off when maxCount is 1, because only one photo can be picked.
        if(type == 1) {
            if(1 != activity.maxCount) MaskSelectImageActivity.toggleItem(activity, position);
        } else if(type == 2) {
            // The GalleryItem index points into PhotoRepository.photos or into the pending page's
            // elements. It is not the adapter position.
            int index = ((GalleryItem) activity.photoAdapter.getData().get(position)).index;

            if(activity.selectMode) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                // currentType 0 means the gallery photo list. Any other value is used as the index
                // into BookMarkList.pending, and as the index into AppConstants.FILE_PREFIXES
                // further down.
                book_mark.pageIndex = activity.currentType;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.bookId;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.currentType);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.bookId;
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

                    ((ArrayList) activity.selectedState.get(book_mark.startX)).set(book_mark.startY, Boolean.FALSE);

                    // In single-pick mode this hands off to onSingleSelected and skips the count
                    // and preview refresh.
                    if (activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.onSingleSelected();
                        return;
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshCount();
                    // When the page is full, the preview is not refreshed.
                    if (activity.pageFull) return;

                    activity.refreshPreview();
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.maxCount) {
                        // Adding is refused once the bookmark count equals maxCount. The message
                        // names maxCount as the number of photos to pick.
                        activity.showMessage(activity.maxCount+"장의 사진을 선택해 주십시오.");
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
                        int r = AppUtils.getRotationDegrees(photo.path);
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
                            photo.loadSize();
                            photo.orientation = ImageUtil.readOrientation(photo.path);
                        }

                        extension = photo.name;
                        path = photo.path;
                        file_size = photo.fileSize;
                    } else {
                        // Page items use their stored size as-is, with no rotation swap.
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.format;

                        String name = AppConstants.FILE_PREFIXES[book_mark.pageIndex]+photo_item.baseName;
                        String ori_path = photo_item.path;
                        // The copy to the prefixed "_.jpg" output path is started here. path keeps
                        // the item's original path, and that path is what the error dialog lists.
                        new CopyImageTask(activity, photo_item.sourceUri, PathUtil.buildOutputPath(name, "_.jpg"), 8).execute();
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
                    for (int i = 0; i < activity.selectedState.size(); i++) {
                        for (int j = 0; j < ((ArrayList) activity.selectedState.get(i)).size(); j++) {
                            if (!(Boolean) ((ArrayList) activity.selectedState.get(i)).get(j)) {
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
                    final int target_width = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).width;
                    final int target_height = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).height;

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

                    ((ArrayList) activity.selectedState.get(index_x)).set(index_y, Boolean.TRUE);

                    if (activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.onSingleSelected();
                        return;
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshCount();
                    if (activity.pageFull) return;

                    activity.refreshPreview();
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
        int type = activity.photoAdapter.getItemViewType(position);

        if(type == 1) {
            // Group toggling is turned off when maxCount is 1.
            if(1 != activity.maxCount) CanvasFrameSelectImageActivity.toggleItem(activity, position);
        } else if(type == 2) {
            int index = ((GalleryItem) activity.photoAdapter.getData().get(position)).index;

            if(activity.selectMode) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                book_mark.pageIndex = activity.currentType;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.bookId;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.currentType);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.bookId;
                }

                // A match means deselect, and no match means select.
                int cur_idx = BookMarkList.indexOf(BookMarkList.bookmarks, book_mark);
                if(cur_idx >= 0) {
                    //북마크 리스트에서 해당아이템 삭제
                    book_mark = (BookMark) BookMarkList.bookmarks.get(cur_idx);
                    if(book_mark.pageIndex == 0)
                        photo.selected = false;

                    BookMarkList.removeMatching(BookMarkList.bookmarks, book_mark);

                    ((ArrayList) activity.selectedState.get(book_mark.startX)).set(book_mark.startY, Boolean.FALSE);

                    if (activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.onSingleSelected();
                        return;
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshCount();
                    if (activity.pageFull) return;

                    activity.refreshPreview();
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.maxCount) {
                        activity.showMessage(activity.maxCount+"장의 사진을 선택해 주십시오.");
                        return;
                    }

                    // Gallery photos are checked in their displayed orientation, swapped for
                    // 90/270 rotation.
                    int width = 0, height = 0;
                    if(photo != null) {
                        width = photo.width;
                        height = photo.height;
                        int r = AppUtils.getRotationDegrees(photo.path);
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
                            photo.loadSize();
                            photo.orientation = ImageUtil.readOrientation(photo.path);
                        }

                        extension = photo.name;
                        path = photo.path;
                        file_size = photo.fileSize;
                    } else {
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.format;

                        String name = AppConstants.FILE_PREFIXES[book_mark.pageIndex]+photo_item.baseName;
                        String ori_path = photo_item.path;
                        // path stays the original item path. The copy is started separately.
                        new CopyImageTask(activity, photo_item.sourceUri, PathUtil.buildOutputPath(name, "_.jpg"), 19).execute();
                        path = ori_path;
                    }

                    if (width < 0 || height < 0)
                        extension = "UNKNOWN";

                    // 비어 있는 첫 슬롯 찾기
                    boolean is_selected = false;
                    int index_x = 0, index_y = 0;
                    // First free slot in row-major order. It stays 0,0 if none is free.
                    for (int i = 0; i < activity.selectedState.size(); i++) {
                        for (int j = 0; j < ((ArrayList) activity.selectedState.get(i)).size(); j++) {
                            if (!(Boolean) ((ArrayList) activity.selectedState.get(i)).get(j)) {
                                index_x = i;
                                index_y = j;
                                is_selected = true;
                                break;
                            }
                        }
                        if (is_selected) break;
                    }

                    final int target_width = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).width;
                    final int target_height = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).height;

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

                    ((ArrayList) activity.selectedState.get(index_x)).set(index_y, Boolean.TRUE);

                    if (activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                        activity.onSingleSelected();
                        return;
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshCount();
                    if (activity.pageFull) return;

                    activity.refreshPreview();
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
        int type = activity.photoAdapter.getItemViewType(position);

        if(type == 1) {
            DicaBookSelectImageActivity.toggleItem(activity, position);
        } else if(type == 2) {
            // The position can fall outside the adapter data here. In that case the click is
            // ignored.
            if(!ListIndexUtils.isValidIndex(position, activity.photoAdapter.getData())) {
                return;
            }

            int index = ((GalleryItem) activity.photoAdapter.getData().get(position)).index;

            if(activity.selectMode) {
                //북마크 리스트 확인 및 등록
                PhotoInfo photo = null;
                PhotoItem photo_item = null;

                BookMark book_mark = new BookMark();
                book_mark.pageIndex = activity.currentType;
                if(book_mark.pageIndex == 0) {
                    photo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                    book_mark.bookId = photo.bookId;
                } else {
                    PageElements items = (PageElements) BookMarkList.pending.elementAt(activity.currentType);
                    photo_item = (PhotoItem) items.elements.elementAt(index);
                    book_mark.bookId = photo_item.bookId;
                }

                int cur_idx = BookMarkList.indexOf(BookMarkList.bookmarks, book_mark);
                if(cur_idx >= 0) {
                    //북마크 리스트에서 해당아이템 삭제
                    book_mark = (BookMark) BookMarkList.bookmarks.get(cur_idx);
                    if(book_mark.pageIndex == 0)
                        photo.selected = false;

                    BookMarkList.removeMatching(BookMarkList.bookmarks, book_mark);

                    ArrayList selected_state = activity.selectedState;
                    // The bookmark has already been removed at this point. An early return here
                    // leaves its slot flag set to true.
                    if(!ListIndexUtils.isValidIndex( book_mark.startX, selected_state)) {
                        return;
                    }

                    if(!ListIndexUtils.isValidIndex(book_mark.startY, (List) selected_state.get(book_mark.startX))) {
                        return;
                    }

                    ((ArrayList) activity.selectedState.get(book_mark.startX)).set(book_mark.startY, Boolean.FALSE);

                    if(!ListIndexUtils.isValidIndex(position, activity.itemList)) {
                        return;
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshSelection();

                    // This is the reverse of the other screens. A full page scrolls to the freed
                    // row and refreshes the preview, and any other state calls finishPage.
                    if(activity.pageFull) {
                        activity.scrollTo(book_mark.startX);
                        activity.refreshPreview();
                    } else {
                        activity.finishPage();
                    }
                } else {
                    //북마크 리스트에 해당아이템 추가
                    if(BookMarkList.bookmarks.size() == activity.maxCount) {
                        activity.showMessage(activity.maxCount+"장의 사진을 선택해 주십시오.");
                        return;
                    }

                    // Gallery photos are swapped to their displayed orientation before the checks.
                    int width = 0, height = 0;
                    if(photo != null) {
                        width = photo.width;
                        height = photo.height;
                        int r = AppUtils.getRotationDegrees(photo.path);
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
                            photo.loadSize();
                            photo.orientation = ImageUtil.readOrientation(photo.path);
                        }

                        extension = photo.name;
                        path = photo.path;
                        file_size = photo.fileSize;
                    } else {
                        width = photo_item.width;
                        height = photo_item.height;
                        extension = photo_item.format;

                        String name = AppConstants.FILE_PREFIXES[book_mark.pageIndex]+photo_item.baseName;
                        String ori_path = photo_item.path;
                        // path stays the original item path, and the copy is started separately.
                        new CopyImageTask(activity, photo_item.sourceUri, PathUtil.buildOutputPath(name, "_.jpg"), 20).execute();
                        path = ori_path;
                    }

                    if (width < 0 || height < 0)
                        extension = "UNKNOWN";

                    // 비어 있는 첫 슬롯 찾기
                    boolean is_selected = false;
                    int index_x = 0, index_y = 0;
                    // First free slot in row-major order. It stays 0,0 if none is free.
                    for (int i = 0; i < activity.selectedState.size(); i++) {
                        for (int j = 0; j < ((ArrayList) activity.selectedState.get(i)).size(); j++) {
                            if (!(Boolean) ((ArrayList) activity.selectedState.get(i)).get(j)) {
                                index_x = i;
                                index_y = j;
                                is_selected = true;
                                break;
                            }
                        }
                        if (is_selected) break;
                    }

                    // A slot outside photoSizes ends the click before any dialog is built.
                    if(!ListIndexUtils.isValidIndex(index_x, activity.photoSizes) ||
                        !ListIndexUtils.isValidIndex(index_y, (List) activity.photoSizes.get(index_x))) {
                        return;
                    }

                    final int target_width = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).width;
                    final int target_height = ((PhotoSize) ((ArrayList) activity.photoSizes.get(index_x)).get(index_y)).height;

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

                    if(!ListIndexUtils.isValidIndex( book_mark.startX, activity.selectedState)) {
                        return;
                    }

                    if(!ListIndexUtils.isValidIndex(book_mark.startY, (List) activity.selectedState.get(book_mark.startX))) {
                        return;
                    }

                    ((ArrayList) activity.selectedState.get(index_x)).set(index_y, Boolean.TRUE);
                    // 현재 행에 빈 슬롯이 남아 있으면 그 행, 없으면 다음 행을 다음 선택 위치로 설정
                    activity.nextIndex = index_x + 1;

                    // Example: if row 1 is [true, true, false] after this pick, nextIndex stays 1.
                    // If it is [true, true, true], nextIndex moves on to 2.
                    for(int q = 0; q < ((ArrayList) activity.selectedState.get(index_x)).size(); q++) {
                        if(!(Boolean) ((ArrayList) activity.selectedState.get(index_x)).get(q)) {
                            activity.nextIndex = index_x;
                            break;
                        }
                    }

                    activity.updateSelection(((GalleryItem) activity.itemList.get(position)).itemKey);

                    activity.refreshSelection();

                    if (activity.pageFull) {
                        activity.scrollTo(activity.nextIndex);

                        // The preview is refreshed only for gallery photos, never for page items.
                        if(book_mark.pageIndex == 0)
                            activity.refreshPreview();
                    } else {
                        activity.finishPage();
                    }
                }
            }
        }
    }

}
