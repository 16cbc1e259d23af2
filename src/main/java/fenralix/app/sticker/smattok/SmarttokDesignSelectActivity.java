package fenralix.app.sticker.smattok;

import fenralix.app.BaseActivity;

/**
 * Smart-tok grips: design choice (Product extra).
 */
public class SmarttokDesignSelectActivity extends BaseActivity {
}
