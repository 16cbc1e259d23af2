/*
 * An immutable holder for the screen object given at construction, kept as a plain Object that
 * readers cast.
 */
package fenralix.app.fourcut;

/**
 * Holds the screen a dialog was opened from, for the listener that reads it on dismiss.
 */
public final class CoverHolder {
    public final Object activity;

    public CoverHolder(Object activity) {
        this.activity = activity;
    }
}
