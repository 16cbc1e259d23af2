// Stand-in for androidx.fragment.app.FragmentActivity (an AAR, not on the class path): an Activity
// that hands out its fragment manager.
package androidx.fragment.app;

import android.app.Activity;

/**
 * Extends Activity directly, unlike AndroidX's, which extends ComponentActivity.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager();

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}
