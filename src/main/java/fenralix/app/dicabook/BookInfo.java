/*
 * The record is Serializable, so it travels between screens as an intent extra, lists included.
 * The lists are raw ArrayLists holding design list entries. The design list sets productCode from
 * its Product extra before passing the record on.
 */
package fenralix.app.dicabook;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product design from the server's design list: its ids and codes, titles, prices and the design's images,
 * pages and layout files (DesignResult entries).
 */
public class BookInfo implements Serializable {
    public String id;
    public String key;
    public String code;
    public String designCode;
    public String productCode;
    public String title;
    public String subtitle;
    public String sizeName;
    public String size;
    public int price;
    public int originalPrice;
    public ArrayList images = new ArrayList();
    public ArrayList pages = new ArrayList();
    public ArrayList designs = new ArrayList();
    /** The design's variants (DesignResult entries; the first one's sizeKey names its size). */
    public ArrayList results = new ArrayList();
    /** The variant's option, "w_<value>" or "h_<value>" by direction. */
    public String optionKey = "";
}
