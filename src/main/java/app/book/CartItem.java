/*
 * Plain int fields, all zero until set, and name starts empty. Nothing here computes a total from
 * them.
 */
package app.book;

import java.io.Serializable;

/**
 * A cart line as the order summary shows it: unit price and discount in won, the ordered and the
 * alternative quantity, and a fixed extra fee.
 */
public final class CartItem implements Serializable {
    public String name = "";
    public int price;
    public int discount;
    public int quantity;
    public int altQuantity;
    public int extraFee;
}
