/*
 * Reuses the dica book's fill and editor hand-off unchanged, swapping in back button kind 16 and
 * DismissHandler kind 6 for the stop question.
 */
package fenralix.app.dicabook.probook;

/**
 * Pro book: puts the picked photos in the pages, as the dica book's.
 */
public class DicaBookMakeProductActivity extends fenralix.app.dicabook.DicaBookMakeProductActivity {
    @Override
    protected int backKind() {
        return 16;
    }

    @Override
    protected android.content.DialogInterface.OnDismissListener stopListener() {
        return new fenralix.app.dicabook.DismissHandler(this, 6);
    }
}
