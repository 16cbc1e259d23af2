/*
 * A mutable width and height pair in layout units, both set together by the constructor.
 */
package product;

import java.io.Serializable;

/** A photo place of a big print layout, in layout units. */
public final class ProductSizeOption implements Serializable {
    public float width;
    public float height;

    public ProductSizeOption(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
