package app.handler;

import android.net.NetworkInfo;

/** Part of the Picasso stand-in (app.image): a network source, retried while connected and replayed once the network is back. */
public final class FallbackPolicy extends NetworkPolicy {
    @Override
    public boolean shouldRetry(NetworkInfo info) {
        return info == null || info.isConnected();
    }
}
