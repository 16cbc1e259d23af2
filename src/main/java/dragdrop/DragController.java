/*
 * Tracks one drag at a time. startDrag remembers the source cell, and drop swaps its photo with
 * the target's through PhoneCaseImageCell.swap.
 */
package dragdrop;

import android.content.Context;

import fenralix.app.drag.PhoneCaseDragLayer;
import fenralix.app.drag.PhoneCaseImageCell;

/**
 * Moves photos between the frames of a drag layer: a drag that starts on one cell and ends on another swaps the two
 * cells' photos.
 */
public final class DragController {
    public final Context context;
    public PhoneCaseDragLayer dragLayer;
    public PhoneCaseImageCell source;

    public DragController(Context context) {
        this.context = context;
    }

    public void startDrag(PhoneCaseImageCell cell) {
        source = cell;
    }

    /** Ends a drag over target: the two cells trade their photos (file, rotation, bitmap). */
    public void drop(PhoneCaseImageCell target) {
        // Skips the swap when no drag started, when there is no target, or when the drop lands on
        // the source itself. The source is cleared either way, so each drop needs a new startDrag.
        if (source != null && target != null && source != target) {
            PhoneCaseImageCell.swap(source, target);
        }
        source = null;
    }
}
