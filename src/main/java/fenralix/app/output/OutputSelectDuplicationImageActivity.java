/*
 * Photo pick screen for an output product: onCreate reads the product code from the Product int
 * extra (0 when absent) into productDetail, then hands itself to the host's setUp through an
 * ActivityHolder tagged 16, and it reports step mode 7.
 */
package fenralix.app.output;

import android.os.Bundle;

import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 16).
 */
public class OutputSelectDuplicationImageActivity extends PhotoPrintHostActivity {
    /** The photos copied for this screen. */
    public static final java.util.Vector selectedImages = new java.util.Vector();

    /** The output product (its code, from the Product extra). */
    public final ProductDetail productDetail = new ProductDetail();

    public static final class ProductDetail {
        public int productCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productDetail.productCode = getIntent().getIntExtra("Product", 0);
        setUp(new ActivityHolder(this, 16));
    }

    @Override
    protected int stepMode() {
        return 7;
    }
}
