package product;

import java.util.HashMap;

/** The big print sizes by size key (A1 to A3), each "<width>x<height>mm". */
public final class ProductCatalog {
    public static final HashMap<String, ProductSizeInfo> sizeMap = new HashMap<>();

    static {
        sizeMap.put("A1", new ProductSizeInfo("594x841mm"));
        sizeMap.put("A2", new ProductSizeInfo("420x594mm"));
        sizeMap.put("A3", new ProductSizeInfo("297x420mm"));
    }

    private ProductCatalog() {
    }
}
