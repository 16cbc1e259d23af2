package fenralix.app.longsticker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.D_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.h0_2;
import androidx.viewpager.widget.ViewPager;

import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.photocard.CardPanel;
import fenralix.app.photocard.PhotoCardFragment;
import fenralix.app.transparentphotocard.CardFragment;

/**
 * The pages of a card editor's pager (kind 1 photo cards, 2 transparent cards): one page per card, showing its number
 * (a PhotoCardFragment shown by ActivityMessageHandler 21, or a CardFragment by its default kind).
 */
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
                CardPanel page = kind == 1 ? new PhotoCardFragment(activity) : new CardFragment(activity);
                page.text = (position + 1) + " / " + count;
                new ActivityMessageHandler(page, kind == 1 ? 21 : 29).sendEmptyMessage(0);
                return page.view;
            }
        };
    }
}
