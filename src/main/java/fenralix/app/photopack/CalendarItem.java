/*
 * Serializable description of one photo-pack product, passed between the pack screens as the
 * configInfo extra; bookSize, bookCover, bookContent and packType identify it to the product table
 * and skins holds its page designs.
 */
package fenralix.app.photopack;

import java.io.Serializable;

/**
 * A photo-pack theme's product: its skin set (key "cover^size^code"), whether it has a cover photo, and the pack's
 * size, cover type, theme code and kind (0 the server's list, 1 the bundled one) that the product table knows it by.
 */
public class CalendarItem implements Serializable {
    public String key;
    public final Option option = new Option();
    public SkinSet skins;
    public String bookSize;
    public String bookCover;
    public String bookContent;
    public int packType;

    /** The skin set's options. */
    public static class Option implements Serializable {
        public boolean hasCover;
    }
}
