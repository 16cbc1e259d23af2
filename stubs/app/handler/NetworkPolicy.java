package app.handler;

import android.net.NetworkInfo;

/** Part of the Picasso stand-in (app.image): how a job's source treats a failure (a file: never retried). */
public class NetworkPolicy {
    public boolean shouldRetry(NetworkInfo info) {
        return false;
    }
}
