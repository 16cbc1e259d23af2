/*
 * Metal-frame photo picker: the shared photo-print host, given its ActivityHolder only after the
 * base onCreate has run.
 */
package fenralix.app.metalframe;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 11).
 */
public class MetalFrameSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 11));
    }
}
