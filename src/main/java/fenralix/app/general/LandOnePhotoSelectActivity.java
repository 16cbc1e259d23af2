/*
 * Gives the shared photo-print select screen click handler type 1, handing setUp an ActivityHolder
 * after the base onCreate has run.
 */
package fenralix.app.general;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 1).
 */
public class LandOnePhotoSelectActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 1));
    }
}
