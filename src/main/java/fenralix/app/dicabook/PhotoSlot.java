/*
 * A serializable value holder for one placed photo. The constructor fills the file, size and
 * orientation fields, while layoutBox stays null until it is assigned.
 */
package fenralix.app.dicabook;

import java.io.Serializable;

import app.book.LayoutBox;

/**
 * A photo placed in one slot of a page: its file, pixel size and EXIF orientation, and the slot's box on the page.
 */
public class PhotoSlot implements Serializable {
    public String path = "";
    public int width;
    public int height;
    public int orientation;
    public LayoutBox layoutBox;

    public PhotoSlot(String path, int width, int height, int orientation) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
    }
}
