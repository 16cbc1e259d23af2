/*
 * Fills the shared design chooser with square-print products. The products and each design's local
 * layout file come from ListIndexUtils. The price is read through FileUtil.loadPriceInfo by the
 * item's category number and formatted by the base class's won helper.
 */
package fenralix.app.photoprint.square;

import java.util.List;

import app.book.BookItem;
import fenralix.app.photoprint.ProductDesignSelectActivity;
import squarecheck.ListIndexUtils;
import util.FileUtil;

/** The square-print design chooser (home message square_make); next picks the photos and opens PhotoSettingActivity. */
public class ProductSquareSelectActivity extends ProductDesignSelectActivity {
    public ProductSquareSelectActivity() {
        super(7, 12, 5, PhotoSettingActivity.class);
    }

    @Override
    protected List<BookItem> loadProducts() {
        return ListIndexUtils.getProducts(this);
    }

    @Override
    public String layoutPath(BookItem item) {
        return ListIndexUtils.localPath(item.xml);
    }

    @Override
    protected String priceText(BookItem item) {
        return won(FileUtil.loadPriceInfo(this, item.categoryNo));
    }
}
