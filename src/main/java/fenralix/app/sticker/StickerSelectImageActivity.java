package fenralix.app.sticker;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 21).
 */
public class StickerSelectImageActivity extends PhotoPrintHostActivity {
    /** The sticker sheet the photos go on. */
    public static fenralix.app.sticker.StickerProject project = new fenralix.app.sticker.StickerProject();

    /** The sticker product (its type; 12 is the one-photo sticker), from the Product extra. */
    public static final Product product = new Product();

    public static final class Product {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product.type = getIntent().getIntExtra("Product", 0);
        setUp(new ActivityHolder(this, 21));
    }
}
