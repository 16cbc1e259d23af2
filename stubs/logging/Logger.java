package logging;

import android.util.Log;

/**
 * Stand-in for a library's logger under the name the app imports.
 */
public final class Logger {
    private Logger() {
    }

    public static void error(String message, Throwable e) {
        Log.e("Logger", message, e);
    }
}
