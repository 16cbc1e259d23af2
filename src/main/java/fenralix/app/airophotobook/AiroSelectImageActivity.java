/*
 * Sets requiredCount to 100 before super.onCreate, so the value is already in place when the
 * host's own onCreate runs. It then hands itself to setUp, wrapped in ActivityHolder 22.
 */
package fenralix.app.airophotobook;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 22): up to 100 photos (its taps' and zoom viewer's cap), counted against 100.
 */
public class AiroSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requiredCount = 100;
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 22));
    }
}
