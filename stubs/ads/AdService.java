// Stand-in for the ad SDK (AdMob; ads are not rebuilt): records each ad event the app asks to show, shows nothing.
package ads;

import java.util.ArrayList;
import java.util.List;

public final class AdService {
    public static final List<String> shown = new ArrayList<>();

    private AdService() {
    }

    public static void show(android.app.Activity activity, String event) {
        shown.add(event);
    }
}
