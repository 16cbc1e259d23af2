/*
 * A frame box plus shape. The shape is a free string and nothing here validates it.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a photo-button layout (BookLayout). */
public final class FrameLayer implements Serializable {
    public float width, height, x, y;
    /** "rect" or "ellipse". */
    public String shape;
}
