// Stand-in for androidx.viewpager.widget.ViewPager (an AAR, not on the class path): shows the
// adapter's fragment for the current item, one page at a time.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ViewPager extends FrameLayout {
    private FragmentStatePagerAdapter adapter;
    private int currentItem;
    private Fragment shown;
    private OnPageChangeListener pageChangeListener;

    /** Told when another page is shown. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentStatePagerAdapter adapter) {
        this.adapter = adapter;
        adapter.pager = this;
        currentItem = 0;
        populate();
    }

    public FragmentStatePagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Calls onPageSelected even when the item is already current, and never calls onPageScrolled;
     * AndroidX's ViewPager reports only a real page change.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
        populate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(item);
        }
    }

    /** Lets the shown fragment go and shows the current item's fragment. */
    public void populate() {
        // Keeps only one page; AndroidX's ViewPager also keeps one page on each side by default.
        if (shown != null) {
            adapter.destroyItem(shown);
            shown.onDestroyView();
            shown = null;
        }
        removeAllViews();
        if (adapter == null || currentItem < 0 || currentItem >= adapter.getCount()) {
            return;
        }
        shown = adapter.getItem(currentItem);
        View view = shown.onCreateView(LayoutInflater.from(getContext()), this, null);
        if (view != null) {
            addView(view);
        }
    }
}
