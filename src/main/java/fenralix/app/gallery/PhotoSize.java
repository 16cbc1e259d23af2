/*
 * An immutable width and height pair, serializable so lists of them can travel as an intent extra
 * such as MinWidHet.
 */
package fenralix.app.gallery;

/**
 * The smallest photo, in pixels, that a product's slot accepts.
 */
public final class PhotoSize implements java.io.Serializable {
    public final int width;
    public final int height;

    public PhotoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
