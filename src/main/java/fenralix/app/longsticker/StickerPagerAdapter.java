package fenralix.app.longsticker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.D_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.h0_2;
import androidx.viewpager.widget.ViewPager;

/** The pages of a card editor's pager (kind 1 photo cards, 2 transparent cards): one page per card, showing its number. */
public final class StickerPagerAdapter extends h0_2 {
    public final int count;
    public final Activity activity;
    public final ViewPager viewPager;
    public final int kind;

    public StickerPagerAdapter(b0_2 manager, int count, Activity activity, ViewPager viewPager, int kind) {
        super(manager);
        this.count = count;
        this.activity = activity;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public int c() {
        return count;
    }

    @Override
    public D_2 m(int position) {
        return new D_2() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
                TextView page = new TextView(activity);
                page.setText((position + 1) + " / " + count);
                return page;
            }
        };
    }
}
