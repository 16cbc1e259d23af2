/*
 * Position and size only, all zero until set.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a print layout (PageLayoutParser). */
public final class FramePart implements Serializable {
    public float width, height, x, y;
}
