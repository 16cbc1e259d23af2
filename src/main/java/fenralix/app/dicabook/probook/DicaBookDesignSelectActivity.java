package fenralix.app.dicabook.probook;

import fenralix.app.BaseActivity;

/**
 * Pro book: design choice (Product, OptionCode extras).
 */
public class DicaBookDesignSelectActivity extends BaseActivity {
}
