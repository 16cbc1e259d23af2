package fenralix.app.newphotoframe;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * Line and panel frames: design choice (Product extra).
 */
public class PhotoFrameDesignSelectActivity extends BaseActivity {
    public Handler initHandler;
}
