/*
 * Holds only a file name and its box, with no path method.
 */
package app.book;

import java.io.Serializable;

/** An icon of a layout read by BookLayoutParser. */
public final class IconRect implements Serializable {
    public String fileName;
    public float width, height, x, y;
}
