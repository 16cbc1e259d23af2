package fenralix.app.photobtn;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * Photo buttons: design choice (selected_category extra).
 */
public class PhotoBtnDesignSelectActivity extends BaseActivity {
    public Handler initHandler;
}
