/*
 * Holds a mug icon's file name and box. copy only returns storageDir + "mugcup/icon/" + fileName.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** An icon of a mug layout (BookLayoutLoader). */
public final class IconImage implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String copy() {
        return AppConstants.storageDir + "mugcup/icon/" + fileName;
    }
}
