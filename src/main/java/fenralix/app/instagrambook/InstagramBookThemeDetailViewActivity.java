package fenralix.app.instagrambook;

import fenralix.app.BaseActivity;

/**
 * Instagram book: one theme's detail, with its download and delete buttons.
 */
public class InstagramBookThemeDetailViewActivity extends BaseActivity {
    public ThemeInfo theme;
}
