/*
 * A plain Serializable holder for one order line. Every object field starts non-null, with empty
 * strings and a fresh BookItem and Option, so code reading it need not test for null.
 */
package app.helpers;

import java.io.Serializable;

import app.book.BookItem;

/**
 * One product line of an order as the order codes are built from it: the product family, the product, its chosen
 * option, a flag and the detail text.
 */
public class OrderItem implements Serializable {
    public int family;
    /**
     * This field is serialized with the item, so BookItem must be Serializable too, or writing the
     * item throws NotSerializableException.
     */
    public BookItem product = new BookItem();
    public Option option = new Option();
    public int flag;
    public String detail = "";

    /** A product option: its code and name. */
    public static class Option implements Serializable {
        public String code = "";
        public String name = "";
    }
}
