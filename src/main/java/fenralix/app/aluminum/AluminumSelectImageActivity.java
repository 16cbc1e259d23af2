package fenralix.app.aluminum;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 23).
 */
public class AluminumSelectImageActivity extends PhotoPrintHostActivity {
    /** The frame the photos are for ("AluminumFrame" extra), handed on to the editor. */
    public aluminum.AluminumFrameInfo aluminumFrame;
    /** Messages for the step to the editor; stopped when the copy is done (AsyncLoadTask mode 20). */
    public final android.os.Handler editHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aluminumFrame = (aluminum.AluminumFrameInfo) getIntent().getSerializableExtra("AluminumFrame");
        setUp(new ActivityHolder(this, 23));
    }
}
