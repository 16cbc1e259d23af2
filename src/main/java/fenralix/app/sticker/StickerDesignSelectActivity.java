package fenralix.app.sticker;

import android.content.Intent;
import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photocard.CardTemplates;
import util.ImageUtil;

/**
 * Stickers: design choice ("Product" extra): the server's sticker designs of the product's size (category_no
 * ImageUtil.stickerCode); a tap goes on to StickerDesignUpdateActivity with the design.
 */
public class StickerDesignSelectActivity extends BaseActivity {
    public int product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_design_select);
        product = getIntent().getIntExtra("Product", 1);
        CardTemplates.showDesigns(this, "sticker", ImageUtil.stickerCode(product), design -> {
            startActivity(new Intent(this, StickerDesignUpdateActivity.class).putExtra("Product", product).putExtra("Design", design));
            finish();
        });
    }
}
