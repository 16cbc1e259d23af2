package fenralix.app.aluminum;

import fenralix.app.BaseActivity;
import java.util.ArrayList;

/**
 * Aluminum frames: design choice.
 */
public class AluminumFrameDesignSelectActivity extends BaseActivity {
    /** Shows the chosen category (selectedIndex) as the screen's title. */
    public static void refreshDesigns(AluminumFrameDesignSelectActivity activity) {
        if (activity.selectedIndex < activity.categories.size()) {
            activity.setTitle(String.valueOf(activity.categories.get(activity.selectedIndex)));
        }
    }

    public int selectedIndex;
    public final ArrayList designs = new ArrayList();
    public final ArrayList categories = new ArrayList();
}
