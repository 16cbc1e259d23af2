/*
 * Holds a photo-button background's file name and box. getFilePath builds storageDir +
 * "photobtn/background/" + fileName and reads nothing.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** A background image of a photo-button layout (BookLayout). */
public final class ImageLayer implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String getFilePath() {
        return AppConstants.storageDir + "photobtn/background/" + fileName;
    }
}
