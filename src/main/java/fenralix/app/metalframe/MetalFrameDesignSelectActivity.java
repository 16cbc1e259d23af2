package fenralix.app.metalframe;

import java.util.List;

import app.book.Book;
import app.book.BookItem;
import download.ProductList;
import fenralix.app.photoprint.FrameDesignSelectActivity;
import fenralix.app.photoprint.FramePrints;
import result.Result;

/**
 * Metal frames: design choice: the metal-frame list's designs; the frame drawn with the photos picked for one goes
 * into the cart.
 */
public class MetalFrameDesignSelectActivity extends FrameDesignSelectActivity {
    public MetalFrameDesignSelectActivity() {
        super("metalframe/", MetalFrameSelectImageActivity.class);
    }

    @Override
    protected List<BookItem> loadDesigns() {
        return ProductList.load(this, Result.LIST);
    }

    @Override
    protected void onPicked(BookItem design, Book layout) {
        FramePrints.order(this, "ME", design.categoryNo, design.id, design.name, FramePrints.draw(layout, FramePrints.picked(layout)));
    }
}
