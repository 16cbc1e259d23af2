package fenralix.app.canvas;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import app.book.BookMarkList;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.R;
import fenralix.app.calendar.CanvasFrameTask;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 5). Select all takes the photos shown that are not picked, as far as
 * slots are free, and checks them in turn (CanvasFrameTask 4): one big enough for its slot is picked as a tap picks
 * it, a smaller one is asked about (DialogDismissHandler 26 picks it when confirmed and goes on with the next).
 */
public class CanvasFrameSelectImageActivity extends PhotoPrintHostActivity {
    /** Per row of the canvas, whether each photo place is filled (the slot grid). */
    public final java.util.ArrayList slotFilled = selectedFlags;
    /** The album the photos come from, as the picks' page index (0: the device's photos). */
    public int productCode;
    public boolean continueSelect;
    /** The photos of a select all still to check, in turn. */
    public final ArrayList<PhotoInfo> pendingPhotos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 5));
        productCode = albumIndex;
        View selectAll = findViewById(R.id.select_all);
        selectAll.setVisibility(albumIndex == 0 ? View.VISIBLE : View.GONE);
        selectAll.setOnClickListener(v -> selectAll());
    }

    public void selectAll() {
        pendingPhotos.clear();
        for (GalleryItem item : galleryItems) {
            PhotoInfo photo = item.type == GalleryItem.PHOTO ? PhotoRepository.photos.get(item.index) : null;
            if (photo != null && pickCount(photo.id) == 0 && pendingPhotos.size() < requiredCount - BookMarkList.bookmarks.size()) {
                pendingPhotos.add(photo);
            }
        }
        pendingCount = pendingPhotos.size();
        new CanvasFrameTask(this, 4).execute();
    }

    /** The next photo of a select all (CanvasFrameTask 4); when none is left the grid shows the picks. */
    public void checkNext(CanvasFrameTask task) {
        while (pendingCount > 0 && !pendingPhotos.isEmpty()) {
            PhotoInfo photo = pendingPhotos.remove(0);
            PhotoSize size = slotSizes.get(0).get(0);
            if (photo.width < size.width || photo.height < size.height) {
                ConfirmDialogInterface dialog = new ConfirmDialogInterface(this);
                dialog.photo = photo;
                dialog.photoPaths.add(photo.path);
                dialog.errorTypes.add("LOW");
                dialog.requiredWidth = size.width;
                dialog.requiredHeight = size.height;
                dialog.photoWidth = photo.width;
                dialog.photoHeight = photo.height;
                dialog.setOnDismissListener(new DialogDismissHandler(task, 26));
                dialog.show();
                return;
            }
            recyclerView.findViewHolderForAdapterPosition(photo.galleryIndex).itemView.performClick();
            pendingCount--;
        }
        galleryAdapter.notifyDataSetChanged();
        refreshAdapter();
        goToNextSlot();
    }
}
