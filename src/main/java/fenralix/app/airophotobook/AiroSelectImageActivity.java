package fenralix.app.airophotobook;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 22).
 */
public class AiroSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 22));
    }
}
