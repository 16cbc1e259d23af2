package fenralix.app.bigprint;

import fenralix.app.BaseActivity;
import java.util.ArrayList;

/**
 * Big prints: design choice (Product extra, 0 A1, 1 A2, 2 A3).
 */
public class BigPrintDesignSelectActivity extends BaseActivity {
    public int selectedIndex;
    public int pendingIndex;
    public final ArrayList items = new ArrayList();
    public final ArrayList designs = new ArrayList();
}
