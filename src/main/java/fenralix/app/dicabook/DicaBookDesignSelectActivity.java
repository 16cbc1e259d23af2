package fenralix.app.dicabook;

import fenralix.app.BaseActivity;

/**
 * Dica book: design choice (Product extra).
 */
public class DicaBookDesignSelectActivity extends BaseActivity {
}
