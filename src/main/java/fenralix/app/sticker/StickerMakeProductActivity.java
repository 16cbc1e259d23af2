package fenralix.app.sticker;

import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookItem;
import dialog.CountDialogState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.output.CartDialogListener;
import fenralix.app.photocard.CardTemplates;

/**
 * Stickers: making the product ("Product", "Design" extras; fromCart when opened from the cart, "FromCart"): loadTask
 * puts the sheet (the design's template with the picked photos and the stickers put on it, which the product kept
 * with the basket item holds) in the member's basket under its order code
 * (app.helpers.AppUtils.createStickerCode) at the product table's price, and opens the cart. Back asks whether to stop
 * (OutputDismissListener 16).
 */
public class StickerMakeProductActivity extends BaseActivity {
    public static final StickerDesignUpdateActivity.ProductState productState = new StickerDesignUpdateActivity.ProductState();
    public boolean fromCart;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        productState.product = getIntent().getIntExtra("Product", 1);
        BookItem design = (BookItem) getIntent().getSerializableExtra("Design");
        Sticker sticker = new Sticker();
        sticker.category = productState.product;
        sticker.items.addAll(StickerEditActivity.project.items);
        sticker.detail = design.id;
        java.util.ArrayList<String> art = new java.util.ArrayList<>();
        for (Object item : sticker.items) {
            art.add("sticker_" + (StickerEditActivity.stickers.indexOf(item) + 1) + ".png");
        }
        loadTask = CardTemplates.make(this, () -> CardTemplates.putInCart(this, design,
                app.helpers.AppUtils.createStickerCode(sticker), design.categoryNo, sticker, art));
    }

    /** Asks whether to go on making the sticker; stopping goes back to the cart or the design list. */
    @Override
    public void onBackPressed() {
        CountDialogState.askToStop(this, "만들기를 그만두시겠습니까?", 16, new CartDialogListener(this, 0));
    }
}
