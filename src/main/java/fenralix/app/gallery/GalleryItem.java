/*
 * Holds one mutable row of the select screen's grid: type is fixed when the row is made, while
 * index, title, path, the child list and the two header flags are set and changed by the screens
 * that build the grid.
 */
package fenralix.app.gallery;

import java.util.ArrayList;

/**
 * One row of a select screen's photo grid: a folder/date header (view type 1) with its children, or
 * a photo (view type 2) whose index points into PhotoRepository.photos or the album page's elements.
 */
public final class GalleryItem {
    public static final int HEADER = 1;
    public static final int PHOTO = 2;

    public final int type;
    public int index;
    public String title = "";
    public String path = "";
    public final ArrayList<GalleryItem> children = new ArrayList<>();
    /** A header: its folder's photos are picked (a tap picks them, the next unpicks them). */
    public boolean expanded;
    /** A header: its folder's photos are hidden. */
    public boolean folded;

    public GalleryItem(int type) {
        this.type = type;
    }
}
