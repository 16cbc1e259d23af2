/*
 * Applies the result of a closing dialog to the current page of CalendarCurlActivity. Mode 1
 * clears the modified flag and reloads. Mode 0 reads a swatch choice from SwatchGridDialog, and
 * any other mode reads text from PageOptionsDialog. These two modes reset their toolbar button's
 * text to black and may store changes through a PageSaveTask.
 */
package fenralix.app.calendar;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import app.book.ImageOptions;
import fenralix.app.R;
import fenralix.app.ixritra.SwatchGridDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	public final int mode;
	public final CalendarCurlActivity activity;
	
	public DialogDismissListener(CalendarCurlActivity activity, int mode)
	{
		this.mode = mode;
		this.activity = activity;
	}
	
	public void onDismiss(DialogInterface dialog)
	{
		switch (mode)
		{
		case 1:
			activity.modified = false;
			activity.reload();
			return;
		case 0:
			((Button)activity.findViewById(R.id.curl_color_button)).setTextColor(Color.parseColor("#000000"));
			
			SwatchGridDialog dialog2 = (SwatchGridDialog)dialog;
			// A selection of -1 or less means nothing was chosen, so the page stays unchanged and
			// nothing is saved. The value 100 is stored as selectedIndex -1.
			if (dialog2.selection > -1)
			{
				ImageOptions opt = (ImageOptions)CalendarCurlActivity.pages.get(activity.currentIndex);
				if (dialog2.selection == 100)
					opt.selectedIndex = -1;
				else
					opt.selectedIndex = dialog2.selection;

				PageSaveTask task = new PageSaveTask(activity, 0);
				task.execute(new Void[] {});
			}
			break;
		
		default:
			((Button)activity.findViewById(R.id.curl_text_button)).setTextColor(Color.parseColor("#000000"));
			
			PageOptionsDialog optionsDialog = (PageOptionsDialog)dialog;
			ImageOptions opt2 = (ImageOptions)CalendarCurlActivity.pages.get(activity.currentIndex);
			
			// Empty text leaves every page and colorIndex unchanged.
			if (! optionsDialog.text.equals(""))
			{
				try
				{
					if (optionsDialog.applyToAll)
					{
						// The loop starts at 1, so page 0 keeps its text when applyToAll is set.
						for (int i=1; i<CalendarCurlActivity.pages.size(); i++)
							((ImageOptions)CalendarCurlActivity.pages.get(i)).text = optionsDialog.text;
						
						PageSaveTask task = new PageSaveTask(activity, 0);
						task.execute(new Void[] {});
					}
					else
					{
						opt2.text = optionsDialog.text;
						
						PageSaveTask task = new PageSaveTask(activity, 0);
						task.execute(new Void[] {});
					}
					
					activity.colorIndex = optionsDialog.value;
				}
				catch (RuntimeException e)
				{
				}
			}
			break;
		}
	}
}
