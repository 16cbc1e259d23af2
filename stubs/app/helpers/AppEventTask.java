package app.helpers;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's task that logs one app event (moved into the app's package by the shrinker): no
 * analytics service is reached; the event is written to the log.
 */
public final class AppEventTask implements Runnable {
    private final String eventName;
    private final Bundle params;

    public AppEventTask(String eventName, Bundle params, int kind) {
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("AppEvents", eventName + " " + params);
    }
}
