package fenralix.app.photopack;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 17).
 */
public class PhotoPackSelectImageActivity extends PhotoPrintHostActivity {
    /** How many photos the pack takes. */
    public static int maxCount;
    /** Set once the page shown was changed from the page list (DownloadListLoader). */
    public boolean indexChanged;

    /** Shows the page at index. */
    public static void selectIndex(PhotoPackSelectImageActivity activity, int index) {
        activity.currentPage = index;
        activity.listPhotos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 17));
    }
}
