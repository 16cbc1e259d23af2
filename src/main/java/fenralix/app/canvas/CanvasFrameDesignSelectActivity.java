package fenralix.app.canvas;

import fenralix.app.BaseActivity;

/**
 * Canvas frames: design choice (Product extra).
 */
public class CanvasFrameDesignSelectActivity extends BaseActivity {
}
