package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;
import app.delivery.GalleryCheckDialog;
import app.delivery.RejectDialog;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

import fenralix.app.airophotobook.AiroSelectImageActivity;
import fenralix.app.gallery.GalleryDismissListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.photopack.PhotoPackDismissListener;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.IdPhoto;
import fenralix.app.photoprint.id.SelectMainActivity;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.sticker.StickerSelectImageActivity;

import crop.CropDismissListener;
import helper.PathUtil;
import util.AppConstants;
import util.ExifUtil;
import util.ImageUtil;

public final class ActivityHolder extends OnItemClickListener {
    public final PhotoPrintHostActivity host;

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
            if (activity.maxCount != 1) {
                SelectMainActivity.openPreview(activity, position);
            }
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.source = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.id = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.albums.elementAt(activity.albumIndex)).items.elementAt(photoIndex);
            tmp.id = item.id;
        }

        // 이미지 선택
        ArrayList selected = BookMarkList.selected;
        // A tap on a photo already in the shared selection removes it. The probe bookmark carries
        // only source and id.
        if (BookMarkList.contains(selected, tmp)) {
            if (tmp.source == 0) {
                photoInfo.selected = false;
            }
            BookMarkList.remove(selected, tmp);
        }
        else {
            // 최대 장수를 이미 선택한 경우
            if (selected.size() == activity.maxCount) {
                // Reached only when adding. Once the count equals maxCount, any further pick is
                // blocked with a toast.
                activity.showToast(activity.maxCount + "장의 사진을 선택해 주십시오.");
                return;
            }
            int width = photoInfo.width;
            int height = photoInfo.height;
            // 90/270도 회전된 사진은 가로세로를 바꾼다
            int rotation = ExifUtil.getRotation(photoInfo.path);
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
            if (tmp.source == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadSize();
                    photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                }
                format = photoInfo.extension;
                sourcePath = photoInfo.path;
                size = photoInfo.fileSize;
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
                sourcePath = AppConstants.BASE_PATHS[tmp.source] + item.fileName;
                path = item.localPath;
                // 원격 사진은 용량 검사를 통과시킨다
                size = 31457280L;
            }
            if (width >= 0 && height >= 0) {
                extension = format;
            }
            ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
            dialog.dontShowAgain = activity.dontShowAgain;
            dialog.isRemote = tmp.source != 0;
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
            if (tmp.source == 0) {
                photoInfo.selected = true;
            }
            selected.add(tmp);
            // 선택됨 처리
            if(activity.maxCount == 1) {
                // With a single-photo limit, an accepted pick ends selection at once with an
                // IdPhoto. A null sourcePath leaves result.path unset.
                IdPhoto result = new IdPhoto();
                if (sourcePath != null) {
                    result.path = sourcePath;
                }
                result.id = tmp.id;
                result.loadRotation();
                activity.onPhotoChosen(result);
            }
        }
        // Runs after both selecting and deselecting, so the group's check state follows the
        // change.
        activity.updateGroupCheck(((GalleryItem) activity.galleryItems.get(position)).group);
        activity.refresh();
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
            if (activity.maxCount != 1) {
                SelectMainDuplicationActivity.openPreview(activity, position);
            }
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.source = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.id = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.albums.elementAt(activity.albumIndex)).items.elementAt(photoIndex);
            tmp.id = item.id;
        }
        ArrayList selected = BookMarkList.selected;
        // There is no deselect path, so once the count reaches maxCount every tap only shows the
        // toast.
        if (selected.size() == activity.maxCount) {
            activity.showToast(activity.maxCount + "장의 사진을 선택해 주십시오.");
            return;
        }
        int width = photoInfo.width;
        int height = photoInfo.height;
        // 90/270도 회전된 사진은 가로세로를 바꾼다
        int rotation = ExifUtil.getRotation(photoInfo.path);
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
        if (tmp.source == 0) {
            // 크기가 0일 경우 다시 읽어준다
            if(photoInfo.width == 0 || photoInfo.height == 0) {
                photoInfo.loadSize();
                photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
            }
            format = photoInfo.extension;
            sourcePath = photoInfo.path;
            size = photoInfo.fileSize;
            path = sourcePath;
        }
        else {
            width = item.width;
            height = item.height;
            format = item.extension;
            sourcePath = AppConstants.BASE_PATHS[tmp.source] + item.fileName;
            path = item.localPath;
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
            dialog.isRemote = tmp.source != 0;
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
            rejectDialog.isRemote = tmp.source != 0;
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

        if (tmp.source == 0) {
            photoInfo.selected = true;
            photoInfo.selectCount++;
        }
        else {
            item.selectCount++;
        }
        // Stores the 0-based order of this pick before it is appended. For example, it is 2 when
        // two bookmarks are already held.
        tmp.index = selected.size();
        selected.add(tmp);

        // 선택됨 처리
        if(activity.maxCount == 1) {
            IdPhoto result = new IdPhoto();
            if (sourcePath != null) {
                result.path = sourcePath;
            }
            result.id = tmp.id;
            result.loadRotation();
            activity.onPhotoChosen(result);
        }
        activity.updateGroupCheck(((GalleryItem) activity.galleryItems.get(position)).group);
        activity.refresh();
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
            StickerSelectImageActivity.openPreview(activity, position);
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        if (activity.selectable) {
            BookMark tmp = new BookMark();
            tmp.source = activity.albumIndex;
            PhotoInfo photoInfo = null;
            PhotoItem item = null;
            if(activity.albumIndex == 0) {
                photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
                tmp.id = photoInfo.id;
            }
            else {
                item = (PhotoItem) ((PageElements) BookMarkList.albums.elementAt(activity.albumIndex)).items.elementAt(photoIndex);
                tmp.id = item.id;
            }

            // 이미지 선택

            if(StickerSelectImageActivity.product.type == 12 && activity.requiredCount == 1 && BookMarkList.selected.size() == 1) {
                // For product type 12 needing one photo, a tap after that photo is already picked
                // finishes selection instead of adding.
                activity.finishSelection();
                return;
            }
            // 선택된 이미지 초과시
            if (BookMarkList.selected.size() == activity.requiredCount) {
                // requiredCount is the cap, and reaching it only shows a toast.
                activity.showToast(activity.requiredCount + "장의 사진을 선택해 주십시오.");
                return;
            }

            int width;
            int height;
            String format;
            String path;
            // 파일 크기
            long size;
            if (tmp.source == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadSize();
                    photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                }
                width = photoInfo.width;
                height = photoInfo.height;
                format = photoInfo.extension;
                path = photoInfo.path;
                size = photoInfo.fileSize;
            }
            else {
                width = item.width;
                height = item.height;
                format = item.extension;
                String remotePath = AppConstants.BASE_PATHS[tmp.source] + item.fileName;
                path = item.localPath;
                String fileName = PathUtil.append(remotePath, "_.jpg");
                // Starts a background download of the remote source to a name built from the
                // remote path and "_.jpg". The checks below do not wait for it.
                AsyncLoadTask task = new AsyncLoadTask(activity, item.sourceUrl, fileName, 18);
                task.execute(new Void[0]);
                // 원격 사진은 용량 검사를 통과시킨다
                size = 31457280L;
            }
            String extension = width < 0 || height < 0 ? "UNKNOWN" : format;

            int pageIndex = 0;
            int itemIndex = 0;

            boolean isOut = false;

            /* 선택 가능 포토아이템 판별 */
            for(int page = 0; page < activity.slotFilled.size(); page++) {
                // Takes the first unfilled slot, scanning page by page and slot by slot. When
                // every slot is filled, the indices stay at page 0, slot 0.
                for(int slot = 0; slot < ((ArrayList) activity.slotFilled.get(page)).size(); slot++) {
                    if(!(Boolean) ((ArrayList) activity.slotFilled.get(page)).get(slot)) {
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
            int min_width = ((PhotoSize) ((ArrayList) activity.slotSizes.get(pageIndex)).get(itemIndex)).width;
            int min_height = ((PhotoSize) ((ArrayList) activity.slotSizes.get(pageIndex)).get(itemIndex)).height;

            ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
            dialog.dontShowAgain = true;
            dialog.isRemote = tmp.source != 0;
            dialog.minWidth = min_width;
            dialog.minHeight = min_height;
            dialog.width = width;
            dialog.height = height;
            dialog.setOnDismissListener(new StickerDismissListener(this, tmp, photoInfo, item, pageIndex, itemIndex, position, 14));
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

            if (tmp.source == 0) {
                photoInfo.selected = true;
                photoInfo.selectCount++;
            }
            else {
                item.selectCount++;
            }
            // The bookmark keeps its page and slot. After it is added, the slot is flagged as
            // filled, so the next pick moves to the following free slot.
            tmp.page = pageIndex;
            tmp.index = itemIndex;
            tmp.edited = false;
            ArrayList selected = BookMarkList.selected;
            selected.add(tmp);

            ((ArrayList) activity.slotFilled.get(pageIndex)).set(itemIndex, Boolean.TRUE);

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
            while(i < ((ArrayList) activity.slotFilled.get(tmpPageIndex)).size()) {
                if (!(Boolean) ((ArrayList) activity.slotFilled.get(tmpPageIndex)).get(i)) {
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
            activity.updateGroupCheck(((GalleryItem) activity.galleryItems.get(position)).group);
            activity.refreshSlots();
            // Paged mode scrolls to and updates the current page, while the other mode refreshes
            // the list.
            if(activity.pagedMode) {
                activity.scrollToPage(activity.currentPage);
                activity.updatePage();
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
            AiroSelectImageActivity.openPreview(activity, position);
            return;
        }
        if (itemType != 2) {
            return;
        }
        int photoIndex = ((GalleryItem) activity.galleryAdapter.getData().get(position)).index;
        BookMark tmp = new BookMark();
        tmp.source = activity.albumIndex;
        PhotoInfo photoInfo = null;
        PhotoItem item = null;
        if(activity.albumIndex == 0) {
            photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(photoIndex);
            tmp.id = photoInfo.id;
        }
        else {
            item = (PhotoItem) ((PageElements) BookMarkList.albums.elementAt(activity.albumIndex)).items.elementAt(photoIndex);
            tmp.id = item.id;
        }

        // 이미지 선택
        ArrayList selected = BookMarkList.selected;
        if (BookMarkList.contains(selected, tmp)) {
            if (tmp.source == 0) {
                photoInfo.selected = false;
            }
            BookMarkList.remove(selected, tmp);
            // A deselect updates the group check here, a select updates it at the end, and refresh
            // runs for both.
            activity.updateGroupCheck(((GalleryItem) activity.galleryItems.get(position)).group);
        }
        else {
            // 100장을 이미 선택한 경우
            if (selected.size() == 100) {
                activity.showToast("100장의 사진을 선택해 주십시오.");
                return;
            }
            int width = photoInfo.width;
            int height = photoInfo.height;
            // 90/270도 회전된 사진은 가로세로를 바꾼다
            int rotation = ExifUtil.getRotation(photoInfo.path);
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
            if (tmp.source == 0) {
                // 크기가 0일 경우 다시 읽어준다
                if(photoInfo.width == 0 || photoInfo.height == 0) {
                    photoInfo.loadSize();
                    photoInfo.metadata = ImageUtil.readMetadata(photoInfo.path);
                }
                format = photoInfo.extension;
                path = photoInfo.path;
                size = photoInfo.fileSize;
            }
            else {
                width = item.width;
                height = item.height;
                format = item.extension;
                path = AppConstants.BASE_PATHS[tmp.source] + item.fileName;
                String savePath = item.localPath;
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
            dialog.isRemote = tmp.source != 0;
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
            if (tmp.source == 0) {
                photoInfo.selected = true;
            }
            selected.add(tmp);
            // 선택됨 처리
            activity.updateGroupCheck(((GalleryItem) activity.galleryItems.get(position)).group);
        }
        activity.refresh();
        return;
    }
}
