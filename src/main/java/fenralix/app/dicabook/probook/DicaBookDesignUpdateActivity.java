/*
 * Reuses the dica book's update screen but routes it to the pro book's own select and make
 * screens. It gives the back button listener kind 15 and answers the stop question with
 * DismissHandler kind 5.
 */
package fenralix.app.dicabook.probook;

/**
 * Pro book: fetches the design's pages and asks for the photos with its own photo pick, as the dica book's.
 */
public class DicaBookDesignUpdateActivity extends fenralix.app.dicabook.DicaBookDesignUpdateActivity {
    @Override
    public Class<?> selectScreen() {
        return DicaBookSelectImageActivity.class;
    }

    @Override
    public Class<?> makeScreen() {
        return DicaBookMakeProductActivity.class;
    }

    @Override
    protected int backKind() {
        return 15;
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener stopListener() {
        return new fenralix.app.dicabook.DismissHandler(this, 5);
    }
}
