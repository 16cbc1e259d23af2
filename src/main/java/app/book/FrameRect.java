/*
 * Position and size only, all zero until set.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a mug layout (BookLayoutLoader). */
public final class FrameRect implements Serializable {
    public float width, height, x, y;
}
