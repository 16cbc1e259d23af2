/*
 * Sets up the shared photo pick with ActivityHolder type 8 and step mode 2; a folder header's add
 * runs BackgroundTask kind 17 for that folder position.
 */
package fenralix.app.dicabook.simplebook;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 8).
 */
public class DicaBookSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 8));
    }

    @Override
    protected int stepMode() {
        return 2;
    }

    /** A folder header's tap adds its photos one at a time (BackgroundTask 17). */
    public static void onAddClick(DicaBookSelectImageActivity activity, int position) {
        activity.addFolder(position, 17);
    }
}
