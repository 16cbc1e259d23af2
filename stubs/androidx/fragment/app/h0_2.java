// Stand-in for androidx.fragment.app.FragmentStatePagerAdapter under its shrunk name h0_2, with the
// shrunk member names its subclass overrides: c() the page count, m(int) the page's fragment,
// d(Object) a fragment the pager lets go, g() notifyDataSetChanged.
package androidx.fragment.app;

import androidx.viewpager.widget.ViewPager;

public abstract class h0_2 {
    public ViewPager pager;

    public h0_2(b0_2 manager) {
    }

    public abstract int c();

    public abstract D_2 m(int position);

    public void d(Object fragment) {
    }

    /** Tells the pager showing this adapter to make its page again. */
    public void g() {
        if (pager != null) {
            pager.populate();
        }
    }
}
