package fenralix.app.canvas;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 5).
 */
public class CanvasFrameSelectImageActivity extends PhotoPrintHostActivity {
    /** Per row of the canvas, whether each photo place is filled. */
    public final java.util.ArrayList slotFilled = new java.util.ArrayList();
    public int productCode;
    public boolean continueSelect;
    /** Photos picked whose check is still open. */
    public int pendingCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 5));
    }
}
