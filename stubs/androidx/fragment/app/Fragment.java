// Stand-in for androidx.fragment.app.Fragment (an AAR, not on the class path): a piece of screen that
// makes its view when a pager shows it and drops it when the pager lets it go.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    public Fragment() {
    }

    /** The layout id constructor of Fragment; 0 means the fragment makes its view itself. */
    public Fragment(int contentLayoutId) {
    }

    /**
     * Always null here, even when a layout id was given; AndroidX's Fragment inflates a nonzero
     * contentLayoutId.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onDestroyView() {
    }
}
