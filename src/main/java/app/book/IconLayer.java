/*
 * Holds a photo-button icon's file name and box. getFilePath builds storageDir + "photobtn/icon/"
 * + fileName without reading anything.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** An icon of a photo-button layout (BookLayout). */
public final class IconLayer implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String getFilePath() {
        return AppConstants.storageDir + "photobtn/icon/" + fileName;
    }
}
