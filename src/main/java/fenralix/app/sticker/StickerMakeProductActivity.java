/*
 * Sticker version of the photo card product screen. make gathers the product number, the editor
 * project's stickers and the design into a Sticker, and derives one art file name per sticker. It
 * then hands all of this to CardTemplates.make under the code from createStickerCode.
 */
package fenralix.app.sticker;

import android.os.AsyncTask;

import app.book.BookItem;
import fenralix.app.photocard.CardTemplates;
import fenralix.app.photocard.PhotoCardMakeProductActivity;

/**
 * Stickers: making the product ("Product", "Design" extras; fromCart when opened from the cart, "FromCart"): loadTask
 * puts the sheet (the design's template with the picked photos and the stickers put on it, which the product kept
 * with the basket item holds) in the member's basket under its order code
 * (app.helpers.AppUtils.createStickerCode) at the product table's price, and opens the cart, as the photo cards'. Back
 * asks whether to stop (OutputDismissListener 16).
 */
public class StickerMakeProductActivity extends PhotoCardMakeProductActivity {
    /**
     * Static state separate from StickerDesignUpdateActivity.state; it is set again here from the
     * Product extra.
     */
    public static final StickerDesignUpdateActivity.ProductState productState = new StickerDesignUpdateActivity.ProductState();

    /** The load of the sheet: the design's template with the picks and the stickers, under its sticker code. */
    @Override
    protected AsyncTask make(BookItem design) {
        productState.product = getIntent().getIntExtra("Product", 1);
        Sticker sticker = new Sticker();
        sticker.category = productState.product;
        // Copies the project's current items, so later changes to the project do not reach this
        // Sticker.
        sticker.items.addAll(StickerEditActivity.project.items);
        sticker.detail = design.id;
        java.util.ArrayList<String> art = new java.util.ArrayList<>();
        for (Object item : sticker.items) {
            // Art names follow the sticker's place in StickerEditActivity.stickers, counted from
            // 1. The third offered sticker gives sticker_3.png. A name not in the list has index
            // -1 and so gives sticker_0.png.
            art.add("sticker_" + (StickerEditActivity.stickers.indexOf(item) + 1) + ".png");
        }
        // The design's category number goes along as the price key for the shared product step.
        return CardTemplates.make(this, design, app.helpers.AppUtils.createStickerCode(sticker), design.categoryNo, sticker, art);
    }

    /** The stop question's OutputDismissListener kind: stopping goes back to the cart or the design list. */
    @Override
    protected int stopKind() {
        return 16;
    }
}
