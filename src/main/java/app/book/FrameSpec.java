/*
 * Position and size only, all zero until set.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a phone-case layout (PageData). */
public final class FrameSpec implements Serializable {
    public float width, height, x, y;
}
