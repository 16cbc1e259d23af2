/*
 * Only picks kind 13; the layout and the handler lifecycle come from AlbumActivity.
 */
package app.album;

/** The album's page screen (nothing in the app opens it yet): a loading image kept moving by ActionListener kind 13. */
public class AlbumPageActivity extends AlbumActivity {
    public AlbumPageActivity() {
        super(13);
    }
}
