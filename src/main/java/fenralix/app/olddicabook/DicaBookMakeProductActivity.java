package fenralix.app.olddicabook;

import fenralix.app.BaseActivity;

/**
 * The former dica book's make screen; its back button closes it (DispatchClickListener 4).
 */
public class DicaBookMakeProductActivity extends BaseActivity {
}
