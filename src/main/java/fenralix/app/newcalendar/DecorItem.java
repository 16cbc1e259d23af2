/*
 * Holds one page image's file name and its rectangle; every field is public and mutable, and
 * fetchDesignFiles downloads the image by fileName.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;

/** An image placed on a page: a month grid or an icon, with its place in page units. */
public final class DecorItem implements Serializable {
    public String fileName;
    public float x;
    public float y;
    public float width;
    public float height;

    public DecorItem(String fileName, float x, float y, float width, float height) {
        this.fileName = fileName;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
