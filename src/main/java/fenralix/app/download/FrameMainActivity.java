package fenralix.app.download;

import fenralix.app.BaseActivity;

/**
 * Frames: the frame list of an edit.
 */
public class FrameMainActivity extends BaseActivity {
}
