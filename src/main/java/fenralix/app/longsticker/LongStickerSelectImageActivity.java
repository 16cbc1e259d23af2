package fenralix.app.longsticker;

import android.os.Bundle;
import android.view.View;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.R;
import fenralix.app.dicabook.SelectImageDialogDismissListener;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 10). "Select all" steps through the photos shown, each into the next free
 * place; a photo that can't be used as it is is asked about first (ConfirmDialogInterface, dicabook
 * SelectImageDialogDismissListener 3, which goes on with the next).
 */
public class LongStickerSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 10));
        findViewById(R.id.select_all).setVisibility(View.VISIBLE);
        findViewById(R.id.select_all).setOnClickListener(v -> {
            index = 0;
            total = imageList.size();
            selectNext(0);
        });
    }

    /** Goes on stepping from the photo-th photo shown, until the photos or the free places run out. */
    @Override
    public void selectNext(int photo) {
        for (; index < total && BookMarkList.bookmarks.size() < requiredCount; index++) {
            GalleryItem item = galleryItems.get(toGalleryIndex(index));
            BookMark mark = new BookMark();
            mark.pageIndex = albumIndex;
            PhotoInfo info = albumIndex == 0 ? PhotoRepository.photos.get(item.index) : null;
            PhotoItem element = albumIndex == 0 ? null : BookMarkList.pending.elementAt(albumIndex).elements.get(item.index);
            if (info != null && (info.width == 0 || info.height == 0)) {
                info.loadDimensions();
            }
            mark.bookId = info != null ? info.id : element.id;
            int width = info != null ? info.width : element.width;
            int height = info != null ? info.height : element.height;
            String type = info != null ? info.extension : element.extension;
            int row = 0;
            while (!selectedFlags.get(row).contains(false)) row++;
            int column = selectedFlags.get(row).indexOf(false);
            String reason = !type.matches("(?i)jpe?g|png|hei[cf]") ? "PNG" : width > 13000 || height > 13000 ? "HIGH"
                    : info != null && info.size > 31457280L ? "SIZE" : width < minWidth || height < minHeight ? "LOW" : null;
            if (reason != null) {
                ConfirmDialogInterface dialog = new ConfirmDialogInterface(this);
                dialog.paths.add(item.path);
                dialog.reasons.add(reason);
                dialog.minWidth = minWidth;
                dialog.minHeight = minHeight;
                dialog.width = width;
                dialog.height = height;
                dialog.finished = index == total - 1;
                dialog.setOnDismissListener(new SelectImageDialogDismissListener(this, mark, info, element, row, column, 3));
                dialog.show();
                return;
            }
            if (info != null) {
                info.selected = true;
                info.useCount++;
            } else {
                element.useCount++;
            }
            mark.startX = row;
            mark.startY = column;
            BookMarkList.bookmarks.add(mark);
            selectedFlags.get(row).set(column, true);
            onImageSelected(item.path);
        }
        refreshAdapter();
        goToNextSlot();
    }
}
