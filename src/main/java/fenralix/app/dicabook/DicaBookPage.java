/*
 * Gives the PrintPage base the dica book's local layout and background folders under the app's
 * storage directory and the server folder its layouts come from; the constructor passes the page
 * number and design to the base with 0 and false.
 */
package fenralix.app.dicabook;

import java.util.ArrayList;

import fenralix.app.output.PrintPage;

/**
 * One page of a dica book: its layout with a photo (PhotoSlot, null while empty) in each frame; photos is the frames'
 * list under the name the book's screens use.
 */
public class DicaBookPage extends PrintPage {
    /**
     * photos is the very same list object as slots, so a change made through either name shows
     * through the other.
     */
    public final ArrayList photos = slots;

    public DicaBookPage(int pageNumber, BookInfo design) {
        super(pageNumber, 0, design, false);
    }

    @Override
    public String layoutDir() {
        return util.AppConstants.storageDir + "dicabook/layout/";
    }

    @Override
    public String layoutUrl() {
        return "https://cdn.photoprint.example//download/dicabook/layout/";
    }

    @Override
    public String backgroundDir() {
        return util.AppConstants.storageDir + "dicabook/background/";
    }
}
