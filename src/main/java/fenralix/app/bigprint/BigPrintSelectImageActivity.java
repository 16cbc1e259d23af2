package fenralix.app.bigprint;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 24).
 */
public class BigPrintSelectImageActivity extends PhotoPrintHostActivity {
    /** The big print prepared by the option screen (AsyncLoadTask mode 22). */
    public static product.BigPrintItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 24));
    }
}
