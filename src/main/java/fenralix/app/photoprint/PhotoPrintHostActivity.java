package fenralix.app.photoprint;

import android.widget.Toast;

import fenralix.app.BaseActivity;

/**
 * Base of the photo select screens.
 */
public class PhotoPrintHostActivity extends BaseActivity {
    /** Photos whose thumbnails are loaded, of totalCount; screens wait for the two to meet. */
    public static int loadedCount;
    public static int totalCount;

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
