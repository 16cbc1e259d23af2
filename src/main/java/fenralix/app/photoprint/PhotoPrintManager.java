/*
 * Holds one shared AluminumState for the photo-print order, reached through the eagerly created
 * getInstance, so all print screens read and write the same state.
 */
package fenralix.app.photoprint;

import app.book.AluminumState;

/** The photo-print order being made (home messages photo_make_*): its prints, shared by the print screens. */
public final class PhotoPrintManager {
    private static final PhotoPrintManager INSTANCE = new PhotoPrintManager();
    /** The prints (PrintImage) of the order; a new order starts empty. */
    public AluminumState state = new AluminumState();

    private PhotoPrintManager() {
    }

    public static PhotoPrintManager getInstance() {
        return INSTANCE;
    }

    /**
     * Swaps in another order's state for every caller.
     */
    public void setState(AluminumState state) {
        this.state = state;
    }
}
