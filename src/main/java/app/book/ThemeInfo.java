/*
 * A plain record filled from a theme list. Its ints default to zero, so a new entry's
 * downloadState is neither 2 nor 5.
 */
package app.book;

import java.io.Serializable;

/**
 * One theme of a theme list (photo packs, photobooks): what the server's list says of it, and its download state
 * on this device.
 */
public class ThemeInfo implements Serializable {
    public int id;
    public String name;
    public String path;
    public String code;
    /** The size or kind the list gives, e.g. "3x5". */
    public String type;
    public String cover;
    public String category;
    public String size;
    public int version;
    public int hot;
    /**
     * Always exactly three slots, each null until set. The array itself can't be replaced, only
     * its entries.
     */
    public final String[] thumbnails = new String[3];
    public int photoCount;
    public int pageCount;
    /** 0 for the server's theme list, 1 for the bundled one. */
    public int source;
    /** 2 when installed; 5 while downloading. */
    public int downloadState;
}
