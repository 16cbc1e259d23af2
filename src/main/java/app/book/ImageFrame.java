/*
 * Position and size only, all zero until set.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a layout read by BookLayoutParser. */
public final class ImageFrame implements Serializable {
    public float width, height, x, y;
}
