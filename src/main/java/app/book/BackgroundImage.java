/*
 * Holds a mug background's file name and box. copy only returns storageDir + "mugcup/background/"
 * + fileName; it reads and writes nothing.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** A background image of a mug layout (BookLayoutLoader). */
public final class BackgroundImage implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String copy() {
        return AppConstants.storageDir + "mugcup/background/" + fileName;
    }
}
