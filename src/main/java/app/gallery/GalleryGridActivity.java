/*
 * An AlbumActivity with nothing added; it only hands kind 18 to the base constructor.
 */
package app.gallery;

import app.album.AlbumActivity;

/** The gallery's grid screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 18. */
public class GalleryGridActivity extends AlbumActivity {
    public GalleryGridActivity() {
        super(18);
    }
}
