package fenralix.app.diagonal;

import fenralix.app.BaseActivity;

/**
 * Diagonal frames: design choice.
 */
public class DiagonalFrameDesignSelectActivity extends BaseActivity {
}
