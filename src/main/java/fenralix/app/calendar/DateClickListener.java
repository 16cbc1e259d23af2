/*
 * Handles a tap on a tab view whose tag holds an Integer tab index, and switches
 * CalPhotoSelectMainActivity to that tab. It writes selectedId, shows the grid, reloads items,
 * then rebuilds selectedPositions as the indices in ColorPalette.items whose tabIndex matches the
 * tab, loading any item whose size is still unknown. Every mode runs the same steps.
 */
package fenralix.app.calendar;

import android.view.View;
import android.widget.Button;

import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.ThemeItem;

public final class DateClickListener implements View.OnClickListener
{
	public final int mode;
	public final CalPhotoSelectMainActivity activity;
	
	public DateClickListener(CalPhotoSelectMainActivity activity, int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}
	
	public void onClick(View view)
	{
		switch (mode)
		{
		case 0:
			int index = (Integer)view.getTag();
			activity.selectedId = index;
			activity.emptyView.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
			
			// With maxSelect of 1 the OK and cancel buttons are left as they are, and
			// PhotoSelectListener can finish a single pick itself when autoSubmit is set.
			if (activity.maxSelect != 1)
			{
				((Button)activity.findViewById(R.id.ok_button)).setVisibility(View.VISIBLE);
				((Button)activity.findViewById(R.id.cancel_button)).setVisibility(View.VISIBLE);
			}
			
			activity.reloadItems();
			
			if (ColorPalette.items == null)
				return;
			
			// The array is sized by countForTab before the scan, so it relies on that count
			// matching the items the loop finds with this tabIndex; e.g. three matches at items 2,
			// 5 and 9 give {2, 5, 9}.
			activity.selectedPositions = new int[ColorPalette.countForTab(activity.selectedId)];
			
			int j = 0;
			
			int count = ColorPalette.items.size();
			for (int i=0; i<count; i++)
			{
				ThemeItem photo = (ThemeItem)ColorPalette.items.elementAt(i);
				if (photo.tabIndex == activity.selectedId)
				{
					// A zero width or height marks an item not yet measured, so load() runs before
					// its position is recorded.
					if (photo.width == 0 || photo.height == 0)
						photo.load();
					
					activity.selectedPositions[j++] = i;
				}
			}
			break;
		
		default:
			index = (Integer)view.getTag();
			activity.selectedId = index;
			activity.emptyView.setVisibility(View.GONE);
			activity.gridView.setVisibility(View.VISIBLE);
			
			if (activity.maxSelect != 1)
			{
				((Button)activity.findViewById(R.id.ok_button)).setVisibility(View.VISIBLE);
				((Button)activity.findViewById(R.id.cancel_button)).setVisibility(View.VISIBLE);
			}
			
			activity.reloadItems();
			
			if (ColorPalette.items == null)
				return;
			
			activity.selectedPositions = new int[ColorPalette.countForTab(activity.selectedId)];
			
			j = 0;
			
			count = ColorPalette.items.size();
			for (int i=0; i<count; i++)
			{
				ThemeItem photo = (ThemeItem)ColorPalette.items.elementAt(i);
				if (photo.tabIndex == activity.selectedId)
				{
					if (photo.width == 0 || photo.height == 0)
						photo.load();
					
					activity.selectedPositions[j++] = i;
				}
			}
			break;		}
	}
}
