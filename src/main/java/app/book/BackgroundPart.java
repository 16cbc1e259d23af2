/*
 * Holds only a file name and its box; unlike several other background types, it has no path
 * method.
 */
package app.book;

import java.io.Serializable;

/** A background image of a print layout (PageLayoutParser). */
public final class BackgroundPart implements Serializable {
    public String fileName;
    public float width, height, x, y;
}
