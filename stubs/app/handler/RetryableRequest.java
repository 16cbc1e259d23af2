package app.handler;

import java.io.IOException;

/** Part of the Picasso stand-in (app.image): a network answer without a body; the retry skips caches. */
public final class RetryableRequest extends IOException {
    public RetryableRequest(String message) {
        super(message);
    }
}
