/*
 * Toggles a photo's selection when its grid cell is tapped, using the BookMark in the view's tag.
 * A pageIndex of 0 looks the photo up in ColorPalette; any other value looks it up in the
 * PageElements at that index of BookMarkList.pending. Selecting checks the limit, size, format and
 * file size, and shows a RejectDialog with a reason code on the first failure. With a one-photo
 * limit and autoSubmit, the pick is returned to the caller as a BookItem2.
 */
package fenralix.app.calendar;

import app.book.BookItem2;
import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;
import app.delivery.RejectDialog;

import task.MultiFileTask;
import util.AppConstants;
import util.AppUtils;
import util.FileUtil;
import util.StringUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.ThemeItem;

public final class PhotoSelectListener implements View.OnClickListener
{
	public final CalPhotoSelectMainActivity.PhotoAdapter adapter;
	
	public PhotoSelectListener(CalPhotoSelectMainActivity.PhotoAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public void onClick(View view)
	{
		PhotoItem item = null;
		
		BookMark bookmark = (BookMark)view.getTag();
		
		ThemeItem image = null;
		
		if (bookmark.pageIndex == 0) {
			image = ColorPalette.findItem(bookmark.bookId);
		} else {
			item = ((PageElements)BookMarkList.pending.elementAt(bookmark.pageIndex)).findElement(bookmark.bookId);
		}
		
		if (BookMarkList.contains(BookMarkList.bookmarks, bookmark))
		{
			view.findViewById(R.id.selected_index).setVisibility(View.GONE);
			
			BookMarkList.removeMatching(BookMarkList.bookmarks, bookmark);
			adapter.activity.refreshPhotos();
		}
		else
		{
			// Reaching exactly maxSelect blocks further picks.
			if (BookMarkList.bookmarks.size() == adapter.activity.maxSelect)
			{
				adapter.activity.showMessage(adapter.activity.maxSelect + "장의 사진을 선택해 주십시오.");
				return;
			}
			
			int orientation;
			int orientationWidth;
			int orientationHeight;
			int width = 0;
			int height = 0;
			
			// Gallery images: swap the size when the photo is stored rotated
			if (bookmark.pageIndex == 0)
			{
				width = image.width;
				height = image.height;
				
				orientation = AppUtils.getRotation(image.path);
				
				// Only 90 and 270 degree rotations of a landscape-stored size swap. For example,
				// 4000x3000 at 90 becomes width 3000 and height 4000.
				if (90 == orientation || 270 == orientation)
				{
					orientationWidth = image.width;
					orientationHeight = image.height;
					
					if (orientationWidth > orientationHeight)
					{
						width = orientationHeight;
						height = orientationWidth;
					}	
				}
			}
			
			// Non-gallery items keep this default, which equals the limit. The size check uses a
			// strict greater-than, so they never fail it.
			long fileSize = 31457280L;
			String path, ext, imagePath;
			if (bookmark.pageIndex == 0)
			{
				ext = image.extension;
				path = image.path;	
				imagePath = path;
				fileSize = image.size;
			} else {
				width = item.width;
				height = item.height;
				ext = item.extension;
				// path is the local copy in localDirs, while imagePath is the item's own path,
				// which is used in reject reports.
				path = AppConstants.localDirs[bookmark.pageIndex] + item.fileName;
				imagePath = item.path;
			}
			
			// orientationWidth becomes the shorter side and orientationHeight the longer, so
			// 4000x3000 gives 3000 and 4000.
			if (width > height)
			{
				orientationWidth = height;
				orientationHeight = width;
			} else {
				orientationWidth = width;
				orientationHeight = height;
			}
			
			RejectDialog dialog = new RejectDialog(adapter.activity);
			ArrayList<String> selectedFiles = dialog.files;
			ArrayList<String> rejected = dialog.reasons;
			
			dialog.fromRootFolder = ! (bookmark.pageIndex == 0);
			
			// The short side is compared to minWidth and the long side to minHeight.
			if (orientationWidth < ((CalPhotoSelectMainActivity)adapter.activity).minWidth ||
				orientationHeight < ((CalPhotoSelectMainActivity)adapter.activity).minHeight)
			{
				dialog.minWidth = ((CalPhotoSelectMainActivity)adapter.activity).minWidth;
				dialog.minHeight = ((CalPhotoSelectMainActivity)adapter.activity).minHeight;
				selectedFiles.add(imagePath);
				rejected.add("LOW");
				dialog.ready = true;
				dialog.show();
				return;
			}
			
			if (!ext.toLowerCase().equals("jpg") && !ext.toLowerCase().equals("jpeg") && !ext.toLowerCase().equals("png"))
			{
				dialog.minWidth = ((CalPhotoSelectMainActivity)adapter.activity).minWidth;
				dialog.minHeight = ((CalPhotoSelectMainActivity)adapter.activity).minHeight;
				selectedFiles.add(imagePath);
				rejected.add("PNG");
				dialog.ready = true;
				dialog.show();
				return;
			}
			
			if (orientationWidth > 13000 || orientationHeight > 13000)
			{
				dialog.minWidth = ((CalPhotoSelectMainActivity)adapter.activity).minWidth;
				dialog.minHeight = ((CalPhotoSelectMainActivity)adapter.activity).minHeight;
				selectedFiles.add(imagePath);
				rejected.add("HIGH");
				dialog.ready = true;
				dialog.show();
				return;
			}
			
			if (fileSize > 31457280L)
			{
				selectedFiles.add(imagePath);
				rejected.add("SIZE");
				dialog.ready = true;
				dialog.show();
				return;
			}
			
			view.findViewById(R.id.selected_index).setVisibility(View.VISIBLE);
			BookMarkList.bookmarks.add(bookmark);
			
			adapter.activity.refreshPhotos();
			
			CalPhotoSelectMainActivity activity = (CalPhotoSelectMainActivity)adapter.activity;
			if (activity.maxSelect == 1 && BookMarkList.bookmarks.size() == activity.maxSelect && activity.autoSubmit)
			{
				ArrayList<String> sources = new ArrayList<String>();
				ArrayList<String> targets = new ArrayList<String>();
				
				for (int i=0; i<BookMarkList.bookmarks.size(); i++) {
					BookMark mark = (BookMark)BookMarkList.bookmarks.get(i);
					// Gallery bookmarks are skipped. A page item is queued for copying only when
					// its file is not yet in localDirs.
					if (mark.pageIndex != 0) {
						PageElements elements2 = (PageElements)BookMarkList.pending.elementAt(mark.pageIndex);
						PhotoItem element = elements2.findElement(mark.bookId);
						if (!FileUtil.exists(new File(AppConstants.localDirs[mark.pageIndex] + element.fileName)))
						{
							StringUtil.appendAndAdd(StringUtil.addAndNewBuilder(element.path, sources).append(AppConstants.localDirs[mark.pageIndex]), element.fileName, targets);
						}
					}
				}
				
				BookItem2 bookItem = new BookItem2();
				bookItem.bookId = bookmark.bookId;
				bookItem.path = path;
				bookItem.rotation = AppUtils.getRotation(path);
				if (bookmark.pageIndex == 0)
					bookItem.sourceId = image.dateTaken;
				else
					bookItem.sourceId = item.sourceId;
				
				// When copies are queued, MultiFileTask carries bookItem as its result instead of
				// this method finishing. Otherwise the item is returned at once as the SelFile
				// extra with RESULT_OK.
				if (sources.size() != 0)
				{
					MultiFileTask copyTask = new MultiFileTask(activity);
					copyTask.urls = sources;
					copyTask.destPaths = targets;
					copyTask.result = bookItem;
					copyTask.execute(new Void[] {});
				} else {
					Intent i = new Intent();
					i.putExtra("SelFile", bookItem);
					
					activity.setResult(Activity.RESULT_OK, i);
					activity.finish();
					activity.overridePendingTransition(0, 0);
				}
			}
		}
	}
}
