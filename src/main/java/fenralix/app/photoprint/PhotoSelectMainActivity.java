package fenralix.app.photoprint;

import android.os.Bundle;

import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 18).
 */
public class PhotoSelectMainActivity extends PhotoPrintHostActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 18));
    }
}
