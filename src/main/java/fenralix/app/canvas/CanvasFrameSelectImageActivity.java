package fenralix.app.canvas;

import android.os.Bundle;
import android.view.View;

import app.book.BookMarkList;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.R;
import fenralix.app.calendar.CanvasFrameTask;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 5). Select all takes the photos shown that are not picked, while slots are
 * free, and checks them in turn (CanvasFrameTask 4): one that passes is picked as a tap picks it, another shows its
 * notice (DialogDismissHandler 26 picks it on 사용 and goes on with the next).
 */
public class CanvasFrameSelectImageActivity extends PhotoPrintHostActivity {
    /** Per row of the canvas, whether each photo place is filled (the slot grid). */
    public final java.util.ArrayList slotFilled = selectedFlags;
    /** The album the photos come from, as the picks' page index (0: the device's photos). */
    public int productCode;
    public boolean continueSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 5));
        productCode = albumIndex;
        View selectAll = findViewById(R.id.select_all);
        selectAll.setVisibility(albumIndex == 0 ? View.VISIBLE : View.GONE);
        selectAll.setOnClickListener(v -> selectAll());
    }

    /** Select all (device photos only): the photos shown not picked yet, to check in turn. */
    public void selectAll() {
        pendingPhotos.clear();
        for (GalleryItem item : galleryItems) {
            if (item.type == GalleryItem.PHOTO && pickCount(mark(item).bookId) == 0) {
                pendingPhotos.add(item);
            }
        }
        pendingCount = pendingPhotos.size();
        new CanvasFrameTask(this, 4).execute();
    }

    /** The next photos of a select all (CanvasFrameTask 4), while slots are free; at the end the grid shows the picks. */
    public void checkNext(CanvasFrameTask task) {
        for (; pendingCount > 0 && BookMarkList.bookmarks.size() < requiredCount; pendingCount--) {
            GalleryItem item = pendingPhotos.get(pendingPhotos.size() - pendingCount);
            ConfirmDialogInterface notice = check(item, slotSizes.get(0).get(0));
            if (notice != null) {
                notice.setOnDismissListener(new DialogDismissHandler(task, 26));
                notice.show();
                return;
            }
            clickHandler.onItemClick(galleryAdapter, null, galleryItems.indexOf(item));
        }
        galleryAdapter.notifyDataSetChanged();
        refreshAdapter();
        goToNextSlot();
    }
}
