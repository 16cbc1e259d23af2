/*
 * Maps the size keys A1, A2 and A3 to their ProductSizeInfo. The static block fills the map once
 * when the class loads, and any other key gives null from get.
 */
package product;

import java.util.HashMap;

/** The big print sizes by size key (A1 to A3), each "<width>x<height> mm" (the editor cuts the three-character unit). */
public final class ProductCatalog {
    public static final HashMap<String, ProductSizeInfo> sizeMap = new HashMap<>();

    static {
        sizeMap.put("A1", new ProductSizeInfo("594x841 mm"));
        sizeMap.put("A2", new ProductSizeInfo("420x594 mm"));
        sizeMap.put("A3", new ProductSizeInfo("297x420 mm"));
    }

    private ProductCatalog() {
    }
}
