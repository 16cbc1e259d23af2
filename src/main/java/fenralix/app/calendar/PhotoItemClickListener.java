/*
 * Runs one of two click actions chosen by mode, casting target and value to the types that mode
 * needs. Mode 0 removes a BookMark from the selection of a CalPhotoSelectMainActivity, refreshes
 * its grid and clears the matching thumbnail in photoContainer. Any other mode shows a list dialog
 * of the String[] value for a PageOptionsDialog.
 */
package fenralix.app.calendar;

import app.book.BookMark;
import app.book.BookMarkList;
import app.selection.ItemClickListener2;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Serializable;

public final class PhotoItemClickListener implements View.OnClickListener
{
	public final int mode;
	public final Object target;
	public final Serializable value;

	public PhotoItemClickListener(Object target, Serializable value, int mode)
	{
		this.mode = mode;
		this.target = target;
		this.value = value;
	}
	
	public void onClick(View view)
	{
		switch (mode)
		{
		case 0:
			BookMarkList.removeMatching(BookMarkList.bookmarks, (BookMark)value);
			
			CalPhotoSelectMainActivity activity = (CalPhotoSelectMainActivity)target;
			activity.refreshPhotos();
			// The adapter is created and attached to the grid on first use; later removals only
			// notify it.
			if (activity.adapter == null) {
				CalPhotoSelectMainActivity.PhotoAdapter adapter = activity.new PhotoAdapter();
				activity.adapter = adapter;
				activity.gridView.setAdapter(adapter);
			} else
				activity.adapter.notifyDataSetChanged();
			
			for (int i=0; i<activity.photoContainer.getChildCount(); i++)
			{
				View child = activity.photoContainer.getChildAt(i);
				if (child instanceof LinearLayout) {
					LinearLayout childContainer = (LinearLayout)child;
					for (int j=0; j<childContainer.getChildCount(); j++)
					{
						View element = childContainer.getChildAt(j);
						if (element instanceof ImageView) {
							ImageView imgView = (ImageView)element;
							Log.e("PhotoSelectImage", (Long)imgView.getTag() + ", " + ((BookMark)value).bookId );
							// Only ImageViews inside direct LinearLayout children are checked, and
							// their tags must be Long ids. The search stops at the first match.
							if (((Long)imgView.getTag()).equals(((BookMark)value).bookId))
							{
								imgView.setImageDrawable(null);
								return;
							}
						}
					}
				}
			}
			break;
		default:
			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(((PageOptionsDialog)target).context);
			alertBuilder.setTitle("테마선택");
			// Picks in the list go to ItemClickListener2 with mode 16, which is given this
			// listener.
			ItemClickListener2 itemListener = new ItemClickListener2(this, 16);
			alertBuilder.setItems((String[])value, itemListener);
			
			AlertDialog alert = alertBuilder.create();
			alert.show();
			break;
		}
	}
}
