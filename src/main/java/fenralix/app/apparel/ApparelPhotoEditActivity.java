package fenralix.app.apparel;

import fenralix.app.BaseActivity;

/**
 * Apparel: one photo's edit screen with its colour option.
 */
public class ApparelPhotoEditActivity extends BaseActivity {
}
