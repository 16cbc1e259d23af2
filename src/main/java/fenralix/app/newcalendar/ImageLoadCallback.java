/*
 * Records only the latest outcome: onSuccess sets loaded to true and onError sets it to false, so
 * a later failure clears an earlier success.
 */
package fenralix.app.newcalendar;

import app.image.Callback;

/** Told when an image of the owner screen is shown (mode names it: 21 and 22 the banner screens); keeps whether it was. */
public final class ImageLoadCallback implements Callback {
    public final Object owner;
    public final int mode;
    public boolean loaded;

    public ImageLoadCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onSuccess() {
        loaded = true;
    }

    @Override
    public void onError() {
        loaded = false;
    }
}
