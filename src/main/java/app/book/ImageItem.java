/*
 * A file name plus whole-pixel width and height, zero until set.
 */
package app.book;

import java.io.Serializable;

/** An image of a download catalog: its file name and pixel size. */
public final class ImageItem implements Serializable {
    public String fileName;
    public int width;
    public int height;
}
