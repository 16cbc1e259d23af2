package fenralix.app.photoframe;

import fenralix.app.BaseActivity;

/**
 * Photo and mat frames (FRAME_TYPE extra, the home page's message).
 */
public class PhotoFrameMainActivity extends BaseActivity {
    /** Whether the photo of an existing frame is being changed. */
    public boolean changePhoto;

}
