/*
 * Base of the card editors. setUp inflates the editor layout and reads how many cards the order
 * requires. It binds the pager, the thumbnail list and the count views, and wires the order button
 * to the subclass's make screen. Layout is put off by posting message 0 to the handler the
 * subclass passes in. The thumbnail adapter reads the subclass's cards() list, so that list must
 * be filled before the editor opens. The pager listener only records the selected page.
 */
package fenralix.app.photocard;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import fenralix.app.longsticker.StickerPagerAdapter;

/**
 * A card editor: one pager page per card, thumbnails below, the number of cards against the
 * number required (a warning shows while they differ). The layout is sized once the pager has a
 * size (ActivityMessageHandler).
 */
public abstract class CardEditBase extends FragmentActivity implements ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public StickerPagerAdapter pagerAdapter;
    public ThumbAdapter thumbAdapter;
    public ThumbListView thumbList;
    public TextView countText;
    public View countWarning;
    /**
     * Set only by onPageSelected; it stays 0 until a page is selected.
     */
    public int currentPage;
    public int totalCount;
    public int requiredCount;

    /** The cards of the order. */
    protected abstract java.util.List cards();

    /** The screen that makes the order ("주문"). */
    protected abstract Class<?> makeScreen();

    /** Binds the views ("RequiredCount" extra: the cards ordered) and lays the editor out once the pager has a size; "주문" goes on to makeScreen. */
    protected void setUp(android.os.Handler initHandler) {
        setContentView(fenralix.app.R.layout.activity_card_edit);
        // With no extra, the required count equals the cards on hand, so 3 cards and no extra
        // gives 3 and the two counts start equal.
        requiredCount = getIntent().getIntExtra("RequiredCount", cards().size());
        viewPager = findViewById(fenralix.app.R.id.card_pager);
        thumbList = findViewById(fenralix.app.R.id.card_thumbs);
        countText = findViewById(fenralix.app.R.id.card_count);
        countWarning = findViewById(fenralix.app.R.id.card_count_warning);
        findViewById(fenralix.app.R.id.order_button).setOnClickListener(v -> {
            // putExtras carries every extra of this screen on, so the make screen gets the same
            // RequiredCount and Design. finish drops the editor from the back stack.
            startActivity(new android.content.Intent(this, makeScreen()).putExtras(getIntent()));
            finish();
        });
        // Sizing is left to the handler because the pager has no size yet while onCreate runs.
        initHandler.sendEmptyMessage(0);
    }

    /** One row per card. */
    public final class ThumbAdapter extends BaseAdapter {
        public final CardEditBase activity;

        public ThumbAdapter(CardEditBase activity) {
            this.activity = activity;
        }

        public int getCount() {
            return cards().size();
        }

        public Object getItem(int position) {
            return cards().get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is built on every call and convertView is never reused. The label is
            // 1-based, so position 0 reads "1".
            TextView row = new TextView(activity);
            row.setText(String.valueOf(position + 1));
            row.setOnClickListener(v -> viewPager.setCurrentItem(position));
            return row;
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        currentPage = position;
    }

    public void onPageScrollStateChanged(int state) {
    }
}
