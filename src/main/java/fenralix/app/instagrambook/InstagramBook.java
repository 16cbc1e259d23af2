/*
 * Serializable book state carried between the Instagram book screens as the instagrambook extra;
 * cartId starts at 0 and order sets it.
 */
package fenralix.app.instagrambook;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An Instagram book being made: its theme and the theme's place in the list, its cover (1 hard, 2 soft), its
 * photos, a page each, its cover title, and its basket id once it is in the cart.
 */
public final class InstagramBook implements Serializable {
    public ThemeInfo theme;
    public int index;
    public int cover;
    public final ArrayList<String> photos = new ArrayList<>();
    public String title = "";
    public long cartId;
}
