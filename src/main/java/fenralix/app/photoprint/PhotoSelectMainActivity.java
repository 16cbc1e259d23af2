/*
 * Lets the user pick photos either for a new photo-print order or for a caller that wants the
 * picks back. onCreate decides the mode from whether the caller passed IMG_COUNT. In order mode it
 * supplies MAX_PRINTS as the limit and makes done refuse an empty pick list. pickFolder adds a
 * whole folder's remaining photos to the shared BookMarkList. finishSelection then hands off to
 * PhotoPrintActivity with the requested PRINT_SIZE.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.os.Bundle;

import app.book.BookMarkList;
import fenralix.app.gallery.GalleryItem;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 18). For a photo-print order (PRINT_SIZE, no IMG_COUNT) any number of
 * photos up to MAX_PRINTS is picked, and done goes on to the order (PhotoPrintActivity).
 */
public class PhotoSelectMainActivity extends PhotoPrintHostActivity {
    public static final int MAX_PRINTS = 100;
    /** The folder header whose photos are being picked all at once, and how many it holds. */
    public GalleryItem pendingItem;
    public int pendingCount;
    /** Opened for a print order, not to hand picks back. */
    public boolean printOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // printOrder must be read before the extra is added below, because after that putExtra
        // hasExtra would be true in both modes.
        printOrder = !getIntent().hasExtra("IMG_COUNT");
        if (printOrder) {
            getIntent().putExtra("IMG_COUNT", MAX_PRINTS);
        }
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 18));
        if (printOrder) {
            findViewById(fenralix.app.R.id.select_done).setOnClickListener(v -> {
                // Done is refused with a message while no photo is picked; otherwise the picks go
                // on to the order.
                if (BookMarkList.bookmarks.isEmpty()) {
                    showMessage("사진을 선택해 주십시오.");
                } else {
                    finishSelection();
                }
            });
        }
    }

    /**
     * A folder header's pick (AsyncLoader 21): its photos not picked yet are picked, those below the smallest size too
     * (marked), those the checks refuse are left; the header then shows its folder picked.
     */
    public void pickFolder() {
        for (GalleryItem child : pendingItem.children) {
            app.book.BookMark mark = mark(child);
            app.delivery.ConfirmDialogInterface notice = check(child, new fenralix.app.gallery.PhotoSize(minWidth, minHeight));
            // A child is added only if it is not picked yet, the pick list is still under
            // requiredCount, and the check found nothing or only a "LOW" reason. For example, with
            // requiredCount 100 and 98 picks, only the first two such children are added.
            if (pickCount(mark.bookId) == 0 && BookMarkList.bookmarks.size() < requiredCount
                    && (notice == null || notice.reasons.contains("LOW"))) {
                // checked flags a below-size pick, and it is true exactly when the check returned
                // a notice.
                mark.checked = notice != null;
                if (albumIndex == 0) {
                    PhotoRepository.photos.get(child.index).selected = true;
                }
                BookMarkList.bookmarks.add(mark);
            }
        }
        // The header is shown as picked, both adapters are refreshed, and the selection moves to
        // the next slot.
        pendingItem.expanded = true;
        galleryAdapter.notifyDataSetChanged();
        refreshAdapter();
        goToNextSlot();
    }

    /** Goes on to the print order with the picks, at the size asked for; another opener gets the picks back. */
    @Override
    public void finishSelection() {
        if (printOrder) {
            // PRINT_SIZE is passed through as given, and it is 0 when the caller sent none.
            startActivity(new Intent(this, PhotoPrintActivity.class).putExtra("PRINT_SIZE", getIntent().getIntExtra("PRINT_SIZE", 0)));
            finish();
        } else {
            super.finishSelection();
        }
    }
}
