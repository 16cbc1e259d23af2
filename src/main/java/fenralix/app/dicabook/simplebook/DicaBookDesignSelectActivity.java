package fenralix.app.dicabook.simplebook;

import fenralix.app.BaseActivity;

/**
 * Simple book: design choice (Product, OptionCode extras).
 */
public class DicaBookDesignSelectActivity extends BaseActivity {
}
