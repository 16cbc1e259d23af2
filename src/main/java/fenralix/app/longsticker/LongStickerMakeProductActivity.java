/*
 * Builds a Sticker from the extras, derives its order code, and starts the task that makes the
 * product from the design, showing only a progress layout while that runs. Back handling reuses
 * the long sticker stop question with kind 4.
 */
package fenralix.app.longsticker;

import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookItem;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;
import fenralix.app.sticker.Sticker;

/**
 * The long sticker order's last step ("Product", "Design" extras; fromCart when opened from the cart, "FromCart"):
 * loadTask puts the design's template with the picked photos in the member's basket under its sticker order code
 * (app.helpers.AppUtils.createStickerCode, the Product as its category) at the product table's price, and opens the
 * cart. Back (its button, DispatchClickListener 20) asks whether to stop (fourcut DismissListener 4).
 */
public class LongStickerMakeProductActivity extends BaseActivity {
    public boolean fromCart;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 20));
        // fromCart is false when the extra is absent; it is public so code outside this screen can
        // read whether the cart opened it.
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        BookItem design = (BookItem) getIntent().getSerializableExtra("Design");
        Sticker sticker = new Sticker();
        sticker.category = getIntent().getIntExtra("Product", 5);
        sticker.detail = design.id;
        // The sticker's category and detail are set first because the order code is built from
        // that object; the empty list is passed as make's last argument.
        loadTask = CardTemplates.make(this, design, app.helpers.AppUtils.createStickerCode(sticker), design.categoryNo, sticker,
                new java.util.ArrayList<String>());
    }

    @Override
    public void onBackPressed() {
        LongStickerDesignUpdateActivity.askToStop(this, 4);
    }
}
