package fenralix.app;

import android.app.Activity;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends Activity {

    /** Closes this screen without an exit animation. */
    public void closeScreen() {
        finish();
        overridePendingTransition(0, 0);
    }

    /** Whether this screen only offers a confirm action; screens with more choices say false. */
    public boolean isConfirmOnly() {
        return true;
    }
}
