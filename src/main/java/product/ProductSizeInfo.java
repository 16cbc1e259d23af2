/*
 * An immutable holder of one size's text, e.g. "594x841 mm" for A1 in ProductCatalog.
 */
package product;

import java.io.Serializable;

/** A print size of the catalog: its text, "<width>x<height>mm". */
public final class ProductSizeInfo implements Serializable {
    public final String text;

    public ProductSizeInfo(String text) {
        this.text = text;
    }
}
