/*
 * Rebuilds the design list on the design selection screen. It notifies the page adapter, empties
 * the list, and then either hides the list for calendar type 33 or inflates one item per design.
 * Each item shows the selected image for the current selectedIndex and the normal image otherwise,
 * is tagged with its index, and gets a DesignClickListener. Because it changes views, it must run
 * on the UI thread.
 */
package fenralix.app.newcalendar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import fenralix.app.R;
import fenralix.app.kidsgom.DesignSelectHost;

public final class DesignListRefresher implements Runnable {
    public final DesignSelectHost host;

    public DesignListRefresher(DesignSelectHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        CalendarDesignSelectActivity activity = (CalendarDesignSelectActivity) this.host.owner;
        activity.adapter.notifyDataSetChanged();
        // The list is emptied before the type 33 check, so a hidden list is also left without
        // items.
        activity.designList.removeAllViews();
        // Calendar type 33 hides the list.
        if (activity.calendarType == 33) {
            activity.findViewById(R.id.listView).setVisibility(View.GONE);
            return;
        }
        activity.findViewById(R.id.listView).setVisibility(View.VISIBLE);
        for (int i = 0; i < activity.designs.size(); i++) {
            View view = new View(activity);
            View view2 = ((LayoutInflater) activity.getSystemService("layout_inflater")).inflate(R.layout.item_design, (ViewGroup) null);
            DesignItem item = (DesignItem) activity.designs.get(i);
            if (i == activity.selectedIndex) {
                activity.imageLoader.displayImage(item.selectedImage, (ImageView) view2.findViewById(R.id.thumb), activity.imageOptions);
            } else {
                activity.imageLoader.displayImage(item.image, (ImageView) view2.findViewById(R.id.thumb), activity.imageOptions);
            }
            LinearLayout container = activity.designList;
            // DesignClickListener reads this tag back as the index into activity.designs, so items
            // must be added in the same order as the designs.
            view2.setTag(Integer.valueOf(i));
            view2.setOnClickListener(new DesignClickListener(activity, container));
            activity.designList.addView(view2);
        }
    }
}
