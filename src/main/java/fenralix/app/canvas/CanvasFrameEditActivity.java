package fenralix.app.canvas;

import fenralix.app.BaseActivity;

/**
 * Canvas frames: the edit screen.
 */
public class CanvasFrameEditActivity extends BaseActivity {
}
