/*
 * Switches PhotoSelectMainActivity from its main layout to the item grid for the tab whose index
 * is in the clicked view's tag. Both type branches take the same steps. Each stores the tab, swaps
 * visibility, shows the shot and album buttons unless mode is 1, reloads items and then rebuilds
 * positionMap. positionMap maps each grid position in the tab to that item's index in
 * ColorPalette.items. Any item whose width or height is still 0 is loaded along the way.
 */
package fenralix.app.ixritra;

import android.view.View;
import android.widget.Button;

import fenralix.app.R;

public final class TabClickListener implements View.OnClickListener {
    public final int type;

    public final PhotoSelectMainActivity activity;

    public TabClickListener(PhotoSelectMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
        case 0:
            int pos = ((Integer) v.getTag()).intValue();
            activity.currentTab = pos;
            activity.mainLayout.setVisibility(View.GONE);
            activity.gridLayout.setVisibility(View.VISIBLE);
            if (activity.mode != 1) {
                ((Button) activity.findViewById(R.id.btnShot)).setVisibility(View.VISIBLE);
                ((Button) activity.findViewById(R.id.btnAlbumPhoto)).setVisibility(View.VISIBLE);
            }
            activity.reloadItems();
            if (ColorPalette.items != null) {
                int index = 0;
                // The array is sized by countForTab, which must equal the number of items the loop
                // selects by tabIndex for the index writes to stay in bounds.
                activity.positionMap = new int[ColorPalette.countForTab(activity.currentTab)];
                for (int i = 0, count = ColorPalette.items.size(); i < count; i++) {
                    ThemeItem item = (ThemeItem) ColorPalette.items.elementAt(i);
                    if (item.tabIndex == activity.currentTab) {
                        if ((item.width == 0) || (item.height == 0)) {
                            item.load();
                        }
                        // For example, items at indices 1, 4 and 7 in the current tab give
                        // positionMap [1, 4, 7].
                        activity.positionMap[index] = i;
                        index++;
                    }
                }
            }
            break;
        // Any type other than 0 runs the same steps as case 0.
        default:
            int tag = ((Integer) v.getTag()).intValue();
            activity.currentTab = tag;
            activity.mainLayout.setVisibility(View.GONE);
            activity.gridLayout.setVisibility(View.VISIBLE);
            if (activity.mode != 1) {
                ((Button) activity.findViewById(R.id.btnShot)).setVisibility(View.VISIBLE);
                ((Button) activity.findViewById(R.id.btnAlbumPhoto)).setVisibility(View.VISIBLE);
            }
            activity.reloadItems();
            if (ColorPalette.items != null) {
                int j = 0;
                activity.positionMap = new int[ColorPalette.countForTab(activity.currentTab)];
                for (int i = 0, count = ColorPalette.items.size(); i < count; i++) {
                    ThemeItem item = (ThemeItem) ColorPalette.items.elementAt(i);
                    if (item.tabIndex == activity.currentTab) {
                        if ((item.width == 0) || (item.height == 0)) {
                            item.load();
                        }
                        activity.positionMap[j] = i;
                        j++;
                    }
                }
            }
            break;
        }
    }
}
