package fenralix.app.instagrambook;

import fenralix.app.BaseActivity;
import java.util.ArrayList;

/**
 * Instagram book: theme choice (Cover extra, 1 hard, 2 soft).
 */
public class InstagramBookThemeMainActivity extends BaseActivity {
    public final ArrayList tasks = new ArrayList();
}
