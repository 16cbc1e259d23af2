/*
 * A frame box plus a rotation angle. shape is a free string and is not checked here.
 */
package app.book;

import java.io.Serializable;

/** A photo frame of a tumbler layout (Book). */
public final class FrameImage implements Serializable {
    public float width, height, x, y;
    public float angle;
    /** "rect" or "ellipse". */
    public String shape;
}
