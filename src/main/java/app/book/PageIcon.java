/*
 * Holds a tumbler icon's file name, box, rotation angle and id. localPath builds storageDir +
 * "tumbler/icon/" + fileName.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** An icon of a tumbler layout (Book). */
public final class PageIcon implements Serializable {
    public String fileName;
    public float width, height, x, y;
    public float angle;
    public String id;

    /** Where the file is kept on the device. */
    public String localPath() {
        return AppConstants.storageDir + "tumbler/icon/" + fileName;
    }
}
