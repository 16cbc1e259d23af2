package fenralix.app;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

/**
 * The JavaScript bridge the app's web pages call; each screen with a web view extends it.
 */
public class BaseWebInterface {
    public static final String TAG = "BaseWebInterface";

    public final Activity activity;

    public BaseWebInterface(Activity activity) {
        this.activity = activity;
    }

    /** A message from the page; subclasses act on it after calling this. */
    @JavascriptInterface
    public void getClickData(String msg) {
        Log.d(TAG, "getClickData: " + msg);
    }
}
