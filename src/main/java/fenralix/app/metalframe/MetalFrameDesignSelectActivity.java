/*
 * Fills the shared frame design screen with the metal-frame designs. Once photos are picked, it
 * draws the filled layout into an image and orders it. The design folder and the picker class are
 * fixed in the constructor.
 */
package fenralix.app.metalframe;

import java.util.List;

import app.book.AlbumOrder;
import app.book.Book;
import app.book.BookItem;
import download.ProductList;
import fenralix.app.photoprint.FrameDesignSelectActivity;
import fenralix.app.photoprint.FramePrints;
import result.Result;
import util.ImageUtil;

/**
 * Metal frames: design choice: the metal-frame list's designs; the frame drawn with the photos picked for one goes
 * into the cart, its content the album code (createYACode) of the design's number.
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
        AlbumOrder album = new AlbumOrder();
        // Only the album type is set before createYACode; it comes from the design id through
        // ImageUtil.parseIndex.
        album.albumType = ImageUtil.parseIndex(design.id);
        FramePrints.order(this, "YA", design.categoryNo, app.helpers.AppUtils.createYACode(album), design.name,
                FramePrints.draw(layout, FramePrints.picked(layout)));
    }
}
