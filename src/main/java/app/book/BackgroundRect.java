/*
 * Holds only a file name and its box, with no path method. All fields are null or zero until set.
 */
package app.book;

import java.io.Serializable;

/** A background image of a layout read by BookLayoutParser. */
public final class BackgroundRect implements Serializable {
    public String fileName;
    public float width, height, x, y;
}
