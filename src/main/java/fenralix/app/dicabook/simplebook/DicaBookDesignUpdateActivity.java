/*
 * Reuses the dica book's update screen but routes it to the simple book's select and make screens.
 * It gives the back button listener kind 17 and answers the stop question with DismissHandler kind
 * 9. It also keeps the design's product code as an int in config.
 */
package fenralix.app.dicabook.simplebook;

/**
 * Simple book: fetches the design's pages and asks for the photos with its own photo pick, as the dica book's.
 */
public class DicaBookDesignUpdateActivity extends fenralix.app.dicabook.DicaBookDesignUpdateActivity {
    public final DicaBookMakeProductActivity.ProductConfig config = new DicaBookMakeProductActivity.ProductConfig();

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Parsed before super.onCreate so config is set before the base's setup; a missing
        // designInfo extra fails here, and a productCode that is not a decimal integer throws
        // NumberFormatException.
        config.product = Integer.parseInt(((fenralix.app.dicabook.BookInfo) getIntent().getSerializableExtra("designInfo")).productCode);
        super.onCreate(savedInstanceState);
    }    @Override
    public Class<?> selectScreen() {
        return DicaBookSelectImageActivity.class;
    }

    @Override
    public Class<?> makeScreen() {
        return DicaBookMakeProductActivity.class;
    }

    @Override
    protected int backKind() {
        return 17;
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener stopListener() {
        return new fenralix.app.dicabook.DismissHandler(this, 9);
    }
}
