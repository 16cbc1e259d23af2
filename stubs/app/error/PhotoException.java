package app.error;

/**
 * Stand-in for the ad SDK's overlay error (shrunk into the app's packages): the ad web view could
 * not be taken out of its parent.
 */
public final class PhotoException extends Exception {
    public PhotoException(String message) {
        super(message);
    }
}
