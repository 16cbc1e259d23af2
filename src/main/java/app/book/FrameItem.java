/*
 * Position and size only, all zero until set.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a banner layout (BookTemplate). */
public final class FrameItem implements Serializable {
    public float width, height, x, y;
}
