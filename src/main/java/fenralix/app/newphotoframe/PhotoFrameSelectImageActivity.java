package fenralix.app.newphotoframe;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 15).
 */
public class PhotoFrameSelectImageActivity extends PhotoPrintHostActivity {
    /** The frame product (its type, from the Product extra; 31 turns the photo). */
    public final FrameInfo frameInfo = new FrameInfo();

    public static final class FrameInfo {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frameInfo.type = getIntent().getIntExtra("Product", 0);
        setUp(new ActivityHolder(this, 15));
    }
}
