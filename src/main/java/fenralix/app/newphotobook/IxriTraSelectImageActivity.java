/*
 * A photo-pick screen built on PhotoPrintHostActivity. onCreate hands setUp an ActivityHolder with
 * 14, and stepMode returns 6 for the superclass to use.
 */
package fenralix.app.newphotobook;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 14).
 */
public class IxriTraSelectImageActivity extends PhotoPrintHostActivity {
    /** Where the photobook editor is, for the photos picked here. */
    public static EditState editState = new EditState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 14));
    }

    @Override
    protected int stepMode() {
        return 6;
    }

    /** A folder header's tap asks once and adds its photos (fourcut DismissListener 22). */
    public static void selectItem(IxriTraSelectImageActivity activity, int position) {
        // This only forwards the position together with 22; confirmFolder does the asking and
        // adding.
        activity.confirmFolder(position, 22);
    }
}
