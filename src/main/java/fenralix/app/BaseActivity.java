/*
 * Shared base for the app's screens. Each screen gets its own loading-animation handler, a close
 * that drops the exit transition, and a confirm-only flag that subclasses override.
 */
package fenralix.app;

import android.app.Activity;
import android.os.Handler;

import app.handler.ActionListener;

/**
 * Base of every screen of the app.
 */
public class BaseActivity extends Activity {
    /** Keeps the screen's loading image (imgThumbnail2) moving, every 100 ms once sent a message (ActionListener kind 23). */
    public Handler loadingHandler = new ActionListener(this, 23);

    /** Closes this screen without an exit animation. */
    public void closeScreen() {
        finish();
        // Called right after finish, so the closing transition is replaced by none.
        overridePendingTransition(0, 0);
    }

    /** Whether this screen only offers a confirm action; screens with more choices say false. */
    public boolean isConfirmOnly() {
        return true;
    }
}
