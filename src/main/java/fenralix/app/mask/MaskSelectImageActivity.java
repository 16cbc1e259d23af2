/*
 * Reuses the shared photo-print host activity as it is, differing only in the holder it is given
 * once the base onCreate has run.
 */
package fenralix.app.mask;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 4).
 */
public class MaskSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 4));
    }
}
