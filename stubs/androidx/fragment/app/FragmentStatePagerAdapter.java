// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter (an AAR, not on the class path):
// getCount() the page count, getItem(int) the page's fragment, notifyDataSetChanged() makes the
// page again. destroyItem keeps the one parameter the app's shrunk code was left with: the real
// method is destroyItem(ViewGroup container, int position, Object object); here only the fragment
// the pager lets go is passed.
package androidx.fragment.app;

import androidx.viewpager.widget.ViewPager;

public abstract class FragmentStatePagerAdapter {
    public ViewPager pager;

    public FragmentStatePagerAdapter(FragmentManager manager) {
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    /**
     * Does nothing here; AndroidX's destroyItem removes the fragment and saves its state.
     */
    public void destroyItem(Object fragment) {
    }

    /** Tells the pager showing this adapter to make its page again. */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.populate();
        }
    }
}
