/*
 * Fills ProductDesignSelectActivity with ID-photo data. The designs and each design's layout path
 * come from IdPhotoChecker. Each price comes from FileUtil.loadPriceInfo for the design's category
 * and is formatted by won.
 */
package fenralix.app.photoprint.id;

import java.util.List;

import app.book.BookItem;
import fenralix.app.photoprint.ProductDesignSelectActivity;
import printcheck.IdPhotoChecker;
import util.FileUtil;

/** The ID-photo design chooser (home message identi_make); next picks the photo and opens PhotoSettingActivity. */
public class ProductIDSelectActivity extends ProductDesignSelectActivity {
    public ProductIDSelectActivity() {
        super(3, 6, 3, PhotoSettingActivity.class);
    }

    @Override
    protected List<BookItem> loadProducts() {
        return IdPhotoChecker.getProducts(this);
    }

    @Override
    public String layoutPath(BookItem item) {
        return IdPhotoChecker.localPath(item.xml);
    }

    @Override
    protected String priceText(BookItem item) {
        // The price is looked up by category number, so designs that share a category show the
        // same price.
        return won(FileUtil.loadPriceInfo(this, item.categoryNo));
    }
}
