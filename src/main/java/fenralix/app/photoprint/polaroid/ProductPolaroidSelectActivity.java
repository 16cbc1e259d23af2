/*
 * Fills the shared design chooser with polaroid products. The constructor hands the base class its
 * fixed settings and the settings screen to open. The overrides supply the product list, each
 * design's local layout file and its price, all taken from PolaroidChecker.
 */
package fenralix.app.photoprint.polaroid;

import java.util.List;

import app.book.BookItem;
import fenralix.app.photoprint.ProductDesignSelectActivity;
import polaroidcheck.PolaroidChecker;

/** The polaroid design chooser (home message polaroid_make); next picks the photos and opens PhotoSettingActivity. */
public class ProductPolaroidSelectActivity extends ProductDesignSelectActivity {
    public ProductPolaroidSelectActivity() {
        // The settings screen takes the design's place in the list as its type (0 original, 1 medium, 2 wide).
        super(6, 10, 2, PhotoSettingActivity.class);
    }

    @Override
    protected List<BookItem> loadProducts() {
        return PolaroidChecker.getProducts(this);
    }

    @Override
    public String layoutPath(BookItem item) {
        return PolaroidChecker.localPath(item.xml);
    }

    @Override
    protected String priceText(BookItem item) {
        return won(PolaroidChecker.findPrice(this, item.categoryNo));
    }
}
