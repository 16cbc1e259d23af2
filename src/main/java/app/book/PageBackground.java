/*
 * Holds a tumbler background's file name and box. localPath builds storageDir +
 * "tumbler/background/" + fileName without touching the file.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** A background image of a tumbler layout (Book). */
public final class PageBackground implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String localPath() {
        return AppConstants.storageDir + "tumbler/background/" + fileName;
    }
}
