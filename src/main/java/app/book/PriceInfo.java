/*
 * Two doubles, zero until set. Nothing here relates one to the other.
 */
package app.book;

import java.io.Serializable;

/** A product's list price and the price it sells at. */
public class PriceInfo implements Serializable {
    public double originalPrice;
    public double salePrice;
}
