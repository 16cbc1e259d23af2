package fenralix.app.output.designid;

import fenralix.app.BaseActivity;

/**
 * Design ID photos: design choice, with the dry and border options.
 */
public class DesignIDSelectActivity extends BaseActivity {
    public int dryFlag;
    public int borderFlag;
}
