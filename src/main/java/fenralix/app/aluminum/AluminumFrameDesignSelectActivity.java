package fenralix.app.aluminum;

import fenralix.app.BaseActivity;
import java.util.ArrayList;

/**
 * Aluminum frames: design choice.
 */
public class AluminumFrameDesignSelectActivity extends BaseActivity {
    public int selectedIndex;
    public final ArrayList designs = new ArrayList();
    public final ArrayList categories = new ArrayList();
}
