/*
 * Handles a tap on one design thumbnail. It records the tapped index as the activity's selection,
 * shows the selected image for that thumbnail and the normal image for every other one, then
 * refreshes the page adapter and sets it on the page view again. Each child's tag must be its
 * Integer index, and the container's children must be in the same order as activity.designs.
 */
package fenralix.app.newcalendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import fenralix.app.R;

public final class DesignClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final CalendarDesignSelectActivity activity;

    public DesignClickListener(CalendarDesignSelectActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        CalendarDesignSelectActivity activity = this.activity;
        // The tag is the Integer that DesignListRefresher set on each item. A missing tag would
        // fail when unboxed.
        int index = (Integer) v.getTag();
        activity.selectedIndex = index;
        DesignItem item = (DesignItem) activity.designs.get(index);
        activity.imageLoader.displayImage(item.selectedImage, (ImageView) v.findViewById(R.id.thumb), activity.imageOptions);
        // Show every other design with its normal image
        int i = 0;
        while (i < this.container.getChildCount()) {
            if (index != i) {
                View v2 = this.container.getChildAt(i);
                DesignItem item2 = (DesignItem) activity.designs.get(i);
                activity.imageLoader.displayImage(item2.image, (ImageView) v2.findViewById(R.id.thumb), activity.imageOptions);
            }
            i++;
        }
        // The adapter is notified first and then set on pageView again, so the page view rebinds
        // against the new selectedIndex.
        activity.adapter.notifyDataSetChanged();
        activity.pageView.setAdapter(activity.adapter);
    }
}
