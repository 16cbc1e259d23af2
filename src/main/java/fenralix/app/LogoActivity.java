/*
 * Starts the app by preparing the app's folders and, when none is configured yet, the shared image
 * loader. It then shows the logo layout and posts a TaskRunnable on the main thread after
 * SPLASH_MILLIS. goNext moves on to the home screen. It returns at once while the screen is
 * finishing, so a second caller reaching it opens the home screen only once.
 */
package fenralix.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.imageloader.ImageConfigBuilder;
import app.imageloader.ImageLoader;
import util.AppUtils;

/**
 * The splash screen, the app's launcher: shows the logo, then goes on to the home screen.
 */
public class LogoActivity extends BaseActivity {
    public static final long SPLASH_MILLIS = 1000;

    /**
     * Bound to the main looper, so the delayed task runs on the UI thread, where screens may be
     * started.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initPaths(this);
        // the image loader is set up once, at the start, before the screens that show images through it
        if (ImageLoader.getInstance().configuration == null) {
            ImageConfigBuilder config = new ImageConfigBuilder(getApplicationContext());
            config.validate();
            ImageLoader.getInstance().init(config.build());
        }
        setContentView(R.layout.activity_logo);
        handler.postDelayed(new tasks.TaskRunnable(this, 7), SPLASH_MILLIS);
    }

    /** Opens the home screen and closes the splash; also called when a dialog shown on the splash closes. */
    public void goNext() {
        // Both the delayed task and a dismissed dialog can reach this, and after the first call
        // finish() has run, so the second call stops here.
        if (isFinishing()) {
            return;
        }
        startActivity(new Intent(this, MainHomeActivity.class));
        finish();
        // Zero for both animations makes the switch from logo to home instant.
        overridePendingTransition(0, 0);
    }
}
