package app.log;

import android.util.Log;

/**
 * Stand-in for the ad SDK's debug log (shrunk into the app's packages): writes to the Android log.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        Log.d("Ads", message);
    }
}
