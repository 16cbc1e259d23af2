/*
 * A gallery pick screen that hooks up click handler kind 9 and finds the first free slot in the
 * slot flags it inherits.
 */
package fenralix.app.gallery;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 9).
 */
public class GalleryActivity extends PhotoPrintHostActivity {
    /** The picks are held: a tap on a picked photo adds another use instead of removing it. */
    public boolean locked;
    /** The size a slot takes when none is set (the batch add reads it, then takes the slot's own). */
    public static int defaultSize;
    /** A batch add leaves the slot panel as it is. */
    public boolean keepPages;

    /** The page of the first free slot (0 when every slot is taken). */
    public int findFreeX() {
        // Pages are checked in order for the first one that still holds a false flag. Flags
        // [[true,true],[true,false]] give page 1.
        for (int i = 0; i < selectedFlags.size(); i++) {
            if (selectedFlags.get(i).contains(false)) return i;
        }
        return 0;
    }

    /** The first free slot on that page. */
    public int findFreeY() {
        // On that page, the first false is returned. indexOf's -1 on a full page becomes 0, so a
        // full grid points at page 0, slot 0.
        return Math.max(0, selectedFlags.get(findFreeX()).indexOf(false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 9));
    }
}
