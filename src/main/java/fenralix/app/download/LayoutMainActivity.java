package fenralix.app.download;

import fenralix.app.BaseActivity;

/**
 * Page layouts: the layout list of an edit.
 */
public class LayoutMainActivity extends BaseActivity {
}
