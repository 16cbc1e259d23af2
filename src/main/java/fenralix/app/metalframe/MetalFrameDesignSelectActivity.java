package fenralix.app.metalframe;

import fenralix.app.BaseActivity;

/**
 * Metal frames: design choice.
 */
public class MetalFrameDesignSelectActivity extends BaseActivity {
}
