package fenralix.app.photoprint;

import android.os.Bundle;

import fenralix.app.gallery.GalleryItem;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 18).
 */
public class PhotoSelectMainActivity extends PhotoPrintHostActivity {
    /** The folder header whose photos are being picked all at once, and how many it holds. */
    public GalleryItem pendingItem;
    public int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 18));
    }
}
