/*
 * Handles a tap on one category tab of the tumbler design screen. The tab's tag gives the category
 * index, which becomes the activity's selectedCategory. The tapped tab is highlighted and every
 * other tab in the container is reset. The design list is then rebound, so its adapter reads the
 * designs of the new category.
 */
package fenralix.app.tumbler;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenralix.app.R;
import fenralix.app.dicabook.Category;

public final class DesignItemClickListener implements View.OnClickListener {
    public final TumblerDesignSelectActivity activity;
    public final ViewGroup container;

    public DesignItemClickListener(TumblerDesignSelectActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        // Tab child index and categories index must agree, because the tag is used both for the
        // category lookup and to skip the tapped tab in the loop below.
        int selectedId = ((Integer) v.getTag()).intValue();

        activity.selectedCategory = selectedId;

        Category category = (Category) activity.categories.get(selectedId);

        ((TextView) v.findViewById(R.id.txt_tab_name)).setText(category.name);
        ((TextView) v.findViewById(R.id.txt_tab_indicator)).setText(category.name);
        v.findViewById(R.id.txt_tab_indicator).setVisibility(View.VISIBLE);
        ((TextView) v.findViewById(R.id.txt_tab_name)).setTextColor(Color.parseColor("#00B0F0"));

        for (int i = 0; i < container.getChildCount(); i++) {
            if (selectedId != i) {
                View item = container.getChildAt(i);
                Category category2 = (Category) activity.categories.get(i);
                ((TextView) item.findViewById(R.id.txt_tab_name)).setText(category2.name);
                item.findViewById(R.id.txt_tab_indicator).setVisibility(View.GONE);
                ((TextView)item.findViewById(R.id.txt_tab_name)).setTextColor(Color.parseColor("#8B8B8B"));
            }
        }

        // The adapter reads selectedCategory when counting and binding rows, so setting it before
        // this refresh is what switches the list.
        activity.adapter.notifyDataSetChanged();
        activity.listView.setAdapter(activity.adapter);
    }
}
