/*
 * Shows the server's sticker designs for the size that ImageUtil.stickerCode derives from the
 * Product extra. The tapped design and the product number are passed on to
 * StickerDesignUpdateActivity.
 */
package fenralix.app.sticker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;
import util.ImageUtil;

/**
 * Stickers: design choice ("Product" extra): the server's sticker designs of the product's size (category_no
 * ImageUtil.stickerCode); a tap goes on to StickerDesignUpdateActivity with the design.
 */
public class StickerDesignSelectActivity extends BaseActivity implements View.OnClickListener {
    public int product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        // Without the extra, the product number is 1.
        product = getIntent().getIntExtra("Product", 1);
        CardTemplates.showDesignRows(this, "sticker", ImageUtil.stickerCode(product), this);
    }

    /** A design's row tapped (the design is its tag). */
    @Override
    public void onClick(View row) {
        startActivity(new Intent(this, StickerDesignUpdateActivity.class).putExtra("Product", product)
                .putExtra("Design", (BookItem) row.getTag()));
        // The screen finishes after starting the next one, so back from there does not return to
        // this list.
        finish();
    }
}
