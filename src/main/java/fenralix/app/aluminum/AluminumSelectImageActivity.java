package fenralix.app.aluminum;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 23).
 */
public class AluminumSelectImageActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 23));
    }
}
