/*
 * Loading step between the design choice and the sheet editor. It records the product number in
 * shared static state and starts the template load with a photo request to
 * StickerSelectImageActivity. On that result it resets the editor's project, and then
 * CardTemplates.picked moves on to StickerEditActivity.
 */
package fenralix.app.sticker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookItem;
import dialog.CountDialogState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.output.CartDialogListener;
import fenralix.app.photocard.CardTemplates;

/**
 * Stickers: the design update screen ("Product", "Design" extras): loadTask fetches the design's sheet template (the
 * editor's page), then asks StickerSelectImageActivity for a photo a frame of it (request 1); the picks go on to the
 * sheet editor. Back asks whether to stop (OutputDismissListener 15); back on the picker too, whose 계속하기 opens it
 * again with its picks (CartDialogListener 20).
 */
public class StickerDesignUpdateActivity extends BaseActivity {
    /**
     * Static and final, so the product number set here stays readable by other screens after this
     * activity is gone; each onCreate overwrites it.
     */
    public static final ProductState state = new ProductState();
    public AsyncTask loadTask;

    /** The sticker product being made (its Product number). */
    public static final class ProductState {
        public int product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        state.product = getIntent().getIntExtra("Product", 1);
        // The Design extra must hold a BookItem; request code 1 is the one onActivityResult checks
        // below.
        loadTask = CardTemplates.askPhotos(this, (BookItem) getIntent().getSerializableExtra("Design"), StickerSelectImageActivity.class, 1);
    }

    /** Asks whether to go on making the sticker; stopping goes back to the design list. */
    @Override
    public void onBackPressed() {
        CountDialogState.askToStop(this, "만들기를 그만두시겠습니까?", 15, new CartDialogListener(this, 0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Only a successful photo pick starts a fresh project, so the editor opens with no
            // stickers; a cancelled pick leaves the old project in place.
            StickerEditActivity.project = new StickerProject();
        }
        // Called for every result, not only request 1, leaving it to CardTemplates to decide what
        // to open.
        CardTemplates.picked(this, requestCode, resultCode, StickerEditActivity.class);
    }
}
