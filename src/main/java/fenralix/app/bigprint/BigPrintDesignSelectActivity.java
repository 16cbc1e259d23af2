package fenralix.app.bigprint;

import fenralix.app.BaseActivity;
import java.util.ArrayList;

/**
 * Big prints: design choice (Product extra, 0 A1, 1 A2, 2 A3).
 */
public class BigPrintDesignSelectActivity extends BaseActivity {
    public final app.imageloader.ImageLoader imageLoader = app.imageloader.ImageLoader.getInstance();
    public final app.imageloader.DisplayOptions loadOptions = new app.imageloader.DisplayOptions(new app.imageloader.DisplayOptionsBuilder());
    /** The category cells, one per item. */
    public android.widget.LinearLayout gridLayout;
    public android.widget.BaseAdapter adapter;
    /** The print size (0 A1, 1 A2, 2 A3). */
    public int productOption;

    public int selectedIndex;
    public int pendingIndex;
    public final ArrayList items = new ArrayList();
    public final ArrayList designs = new ArrayList();
}
