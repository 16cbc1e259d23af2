/*
 * Photo picker for long stickers, configured through the shared host activity with handler type 10
 * and step mode 3.
 */
package fenralix.app.longsticker;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 10); select all steps through the photos with dicabook
 * SelectImageDialogDismissListener 3.
 */
public class LongStickerSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // opened again after back (계속하기): the picks made hold their places
        markPicks();
        // markPicks runs before setUp, so the earlier picks are marked before the holder is
        // attached.
        setUp(new ActivityHolder(this, 10));
    }

    @Override
    protected int stepMode() {
        return 3;
    }
}
