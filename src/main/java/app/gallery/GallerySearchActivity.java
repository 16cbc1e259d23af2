/*
 * An AlbumActivity with nothing added; its constructor only hands kind 19 to the base constructor.
 */
package app.gallery;

import app.album.AlbumActivity;

/** The gallery's search screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 19. */
public class GallerySearchActivity extends AlbumActivity {
    public GallerySearchActivity() {
        super(19);
    }
}
