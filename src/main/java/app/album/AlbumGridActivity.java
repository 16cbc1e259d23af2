/*
 * Only picks kind 12; the layout and the handler lifecycle come from AlbumActivity.
 */
package app.album;

/** The album's grid screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 12. */
public class AlbumGridActivity extends AlbumActivity {
    public AlbumGridActivity() {
        super(12);
    }
}
