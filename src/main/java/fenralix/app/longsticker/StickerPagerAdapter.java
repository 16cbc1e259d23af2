/*
 * Feeds a ViewPager a fixed number of pages, each a fragment that builds a card panel of the
 * requested kind when its view is created. The panel gets its "n / count" label and is handed to
 * an ActivityMessageHandler, and the panel's view becomes the page.
 */
package fenralix.app.longsticker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.photocard.CardPanel;
import fenralix.app.photocard.PhotoCardFragment;
import fenralix.app.transparentphotocard.CardFragment;

/**
 * The pages of a card editor's pager (kind 1 photo cards, 2 transparent cards): one page per card, showing its number
 * (a PhotoCardFragment shown by ActivityMessageHandler 21, or a CardFragment by its default kind).
 */
public final class StickerPagerAdapter extends FragmentStatePagerAdapter {
    public final int count;
    public final Activity activity;
    public final ViewPager viewPager;
    public final int kind;

    public StickerPagerAdapter(FragmentManager manager, int count, Activity activity, ViewPager viewPager, int kind) {
        super(manager);
        this.count = count;
        this.activity = activity;
        this.viewPager = viewPager;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // A new anonymous fragment is made on every call and captures position and the adapter's
        // fields, so a page the pager recreates builds a fresh panel.
        return new Fragment() {
            @Override
            public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle state) {
                CardPanel page = kind == 1 ? new PhotoCardFragment(activity) : new CardFragment(activity);
                // Pages are numbered from 1: position 0 of 5 reads "1 / 5".
                page.text = (position + 1) + " / " + count;
                // Any kind other than 1 gets a CardFragment panel and handler kind 29.
                new ActivityMessageHandler(page, kind == 1 ? 21 : 29).sendEmptyMessage(0);
                return page.view;
            }
        };
    }
}
