/*
 * Changes only the list address to the simple book's server folder followed by the product code
 * and a slash; all else comes from the dica book's design screen.
 */
package fenralix.app.dicabook.simplebook;

/**
 * Simple book: design choice (Product, OptionCode extras), as the dica book's, listed from its own folder.
 */
public class DicaBookDesignSelectActivity extends fenralix.app.dicabook.DicaBookDesignSelectActivity {
    @Override
    public String listUrl() {
        return "https://cdn.photoprint.example//download/simplebook/" + product + "/";
    }
}
