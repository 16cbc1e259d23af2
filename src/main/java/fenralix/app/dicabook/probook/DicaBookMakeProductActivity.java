package fenralix.app.dicabook.probook;

/**
 * Pro book: puts the picked photos in the pages, as the dica book's.
 */
public class DicaBookMakeProductActivity extends fenralix.app.dicabook.DicaBookMakeProductActivity {
}
