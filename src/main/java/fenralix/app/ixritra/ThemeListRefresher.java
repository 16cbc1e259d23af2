/*
 * Rebuilds the activity's category strip: after notifying the adapter, it clears
 * activity.container and inflates one item_category_background view per entry in activity.items,
 * in order. The entry at activity.selectedIndex shows its extra image and every other entry its
 * value image, and each view carries its position as tag and a PageWebClient click listener.
 */
package fenralix.app.ixritra;

import app.book.BookKeys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fenralix.app.R;
import fenralix.app.newphotoframe.AsyncLoader;

public final class ThemeListRefresher implements Runnable {
    public final AsyncLoader owner;

    public ThemeListRefresher(AsyncLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner.activity must be an IxriTraThemeMainActivity, or this cast fails.
        IxriTraThemeMainActivity activity = (IxriTraThemeMainActivity) owner.activity;

        activity.adapter.notifyDataSetChanged();

        // 일단 전체 항목을 지운다
        activity.container.removeAllViews();
        // Each run rebuilds every view from scratch, so a new selection shows only after running
        // this again; since it touches views, it belongs on the UI thread.
        for(int i=0; i<activity.items.size(); i++) {
            View view = new View(activity);
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.item_category_background, null);

            BookKeys keyinfo = (BookKeys) activity.items.get(i);
            int selectedIndex = activity.selectedIndex;
            if(i == selectedIndex)
                activity.imageLoader.displayImage(keyinfo.extra, (ImageView)view.findViewById(R.id.image), activity.placeholder);
            else
                activity.imageLoader.displayImage(keyinfo.value, (ImageView)view.findViewById(R.id.image), activity.placeholder);

            LinearLayout container = activity.container;
            view.setTag(i);
            view.setOnClickListener(new PageWebClient(activity, container));

            activity.container.addView(view);
        }
    }
}
