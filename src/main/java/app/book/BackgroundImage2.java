/*
 * Holds a phone-case background's file name and box. localPath builds storageDir +
 * "mobilecover/background/" + fileName without touching any file.
 */
package app.book;

import java.io.Serializable;

import util.AppConstants;

/** A background image of a phone-case layout (PageData). */
public final class BackgroundImage2 implements Serializable {
    public String fileName;
    public float width, height, x, y;

    /** Where the file is kept on the device. */
    public String localPath() {
        return AppConstants.storageDir + "mobilecover/background/" + fileName;
    }
}
