/*
 * An AlbumActivity with nothing added; it only hands kind 16 to the base constructor.
 */
package app.gallery;

import app.album.AlbumActivity;

/** The gallery screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 16. */
public class GalleryActivity2 extends AlbumActivity {
    public GalleryActivity2() {
        super(16);
    }
}
