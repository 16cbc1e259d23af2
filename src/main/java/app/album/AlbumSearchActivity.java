/*
 * Only picks kind 14; the layout and the handler lifecycle come from AlbumActivity.
 */
package app.album;

/** The album's search screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 14. */
public class AlbumSearchActivity extends AlbumActivity {
    public AlbumSearchActivity() {
        super(14);
    }
}
