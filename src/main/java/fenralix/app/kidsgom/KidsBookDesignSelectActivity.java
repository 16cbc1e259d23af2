package fenralix.app.kidsgom;

import fenralix.app.BaseActivity;

/**
 * Kids book: design choice (Product extra).
 */
public class KidsBookDesignSelectActivity extends BaseActivity {
}
