/*
 * Holds a banner background's file name and box. getPath builds storageDir + "xbanner/background/"
 * + filename and touches no file.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** A background image of a banner layout (BookTemplate). */
public final class BackgroundItem implements Serializable {
    public String filename;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String getPath() {
        return AppConstants.storageDir + "xbanner/background/" + filename;
    }
}
