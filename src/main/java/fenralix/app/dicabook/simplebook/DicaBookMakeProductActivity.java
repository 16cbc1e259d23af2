/*
 * Runs the dica book's fill and editor hand-off with back kind 18 and DismissHandler kind 10,
 * keeping the design's product code as an int in config.
 */
package fenralix.app.dicabook.simplebook;

/**
 * Simple book: puts the picked photos in the pages, as the dica book's.
 */
public class DicaBookMakeProductActivity extends fenralix.app.dicabook.DicaBookMakeProductActivity {
    public final ProductConfig config = new ProductConfig();

    /** The product code the book was started with (its Product extra). */
    public static final class ProductConfig {
        public int product;
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Parsed before super.onCreate, which starts the fill task, so a non-numeric productCode
        // throws NumberFormatException before any filling begins.
        config.product = Integer.parseInt(((fenralix.app.dicabook.BookInfo) getIntent().getSerializableExtra("designInfo")).productCode);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int backKind() {
        return 18;
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener stopListener() {
        return new fenralix.app.dicabook.DismissHandler(this, 10);
    }
}
