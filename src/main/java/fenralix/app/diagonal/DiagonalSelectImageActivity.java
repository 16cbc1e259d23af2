/*
 * Sets up the shared photo pick screen with click handler type 0 after the base class builds it,
 * and adds nothing else.
 */
package fenralix.app.diagonal;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 0).
 */
public class DiagonalSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 0));
    }
}
