/*
 * Routes the dismissal of many different dialogs back to the screens that opened them, using an
 * integer kind to pick one branch of a single switch in onDismiss. Each branch casts target and
 * data to the types it expects, so whoever builds the listener must pair kind with matching
 * objects, or the cast throws when the dialog closes. Most branches read a confirmed flag, from
 * the dialog or from a ConfirmDialog passed as data. They then write a choice back into an
 * activity, save and redraw a page, start an AsyncLoadTask, post an ActionRunnable, or navigate to
 * another screen. The photo-selection branches append new bookmarks to the shared
 * BookMarkList.bookmarks, resolving them against PhotoRepository.photos and BookMarkList.pending
 * and marking slots in the activity's selectedFlags grid.
 */
package fenralix.app.fourcut;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.ReaderSettings;
import app.book.PhotoItem;

import app.delivery.ConfirmDialog;
import delivery.ConfirmLandscapeDialog;
import app.delivery.PageWarningDialog;
import app.delivery.ToggleState;
import app.delivery.ThemeDialog;

import util.AppUtils;
import util.ImageUtil;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Vector;

import preview.PreviewDismissListener;
import fenralix.app.CartActivity;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.kidsgom.KidsHolder;
import fenralix.app.longsticker.LongStickerDesignSelectActivity;
import fenralix.app.longsticker.LongStickerDesignUpdateActivity;
import fenralix.app.longsticker.LongStickerMakeProductActivity;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarMakeProductActivity;
import fenralix.app.newcalendar.CalendarEditActivity;
import fenralix.app.newcalendar.CalendarEditHolder;
import fenralix.app.newcalendar.CalendarEditLandscapeActivity;
import fenralix.app.newcalendar.CalendarEditLandscapeHolder;
import fenralix.app.newcalendar.CalendarProduct;
import fenralix.app.newcalendar.PageElement;
import fenralix.app.newcalendar.PageLayout;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignUpdateActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductLandscapeActivity;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.newphotobook.IxriTraDesignSelectActivity;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import fenralix.app.newphotobook.IxriTraEditActivity;
import fenralix.app.newphotobook.IxriTraEditHolder;
import fenralix.app.newphotobook.IxriTraMakeProductActivity;
import fenralix.app.newphotobook.IxriTraPreviewFragment;
import fenralix.app.newphotobook.IxriTraProduct;
import fenralix.app.newphotobook.IxriTraSelectImageActivity;
import fenralix.app.newphotobook.IxriTraSession;
import fenralix.app.newphotobook.IxriTraTextItem;
import fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity;
import fenralix.app.newphotoframe.PhotoFrameMakeProductActivity;
import fenralix.app.output.OutputDesignSelectActivity;
import fenralix.app.output.OutputDesignUpdateActivity;
import fenralix.app.output.OutputEditActivity;
import fenralix.app.output.OutputDialogListener;
import fenralix.app.output.OutputPageDialogListener;
import fenralix.app.output.PrintPage;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import util.StringUtil;

/**
 * Holds one dismissal request. The three final fields are set once by the constructor and read
 * only in onDismiss, so an instance always runs the same branch however often it is attached.
 */
public final class DismissListener implements DialogInterface.OnDismissListener
{
	/**
	 * Chooses the switch branch in onDismiss. Values 0 to 32 each have their own branch, and any
	 * other value falls to the default branch, which treats data as a ToggleState.
	 */
	public final int kind;
	/**
	 * The object the branch acts on. Depending on kind it is an activity itself, an
	 * ActionRunnable, holder or dialog listener whose activity field is read, or a KidsHolder
	 * whose product is read.
	 */
	public final Object target;
	/**
	 * The branch's payload, whose type also depends on kind: a ToggleState, a list of source
	 * bookmarks, a ConfirmDialog, a page name, a design id or DesignResult, a ReaderSettings, an
	 * IxriTraSession or a font.
	 */
	public final Object data;

	/**
	 * Stores the arguments without checking them. A kind paired with the wrong target or data type
	 * fails only later, with a ClassCastException inside onDismiss.
	 */
	public DismissListener(final int kind, final Object target, final Object data)
	{
		super();

		this.kind = kind;

		this.target = target;

		this.data = data;
	}

	/**
	 * Runs once the dialog has closed. Branches that read confirmed from the dialog cast it to a
	 * concrete dialog type; the others read confirmed from a ConfirmDialog passed in data instead.
	 */
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		boolean firstOn;

		boolean secondOn;

		ToggleState toggleState;

		switch(kind)
		{
			// Settings screen. Each toggle becomes 1 or 0 and is written both to the activity and
			// to its settings object, then saveSettings persists both options. enabled drives
			// firstOption and checked drives secondOption.
			case 0:
			{
				firstOn = ((ToggleState)data).enabled;

				secondOn = ((ToggleState)data).checked;

				FourCutPhotoSettingActivity settingActivity = (FourCutPhotoSettingActivity)target;

				if(firstOn)
				{
					settingActivity.firstOption = 1;

					settingActivity.settings.firstOption = 1;
				}
				else
				{
					settingActivity.firstOption = 0;

					settingActivity.settings.firstOption = 0;
				}

				if(secondOn)
				{
					settingActivity.secondOption = 1;

					settingActivity.settings.secondOption = 1;
				}
				else
				{
					settingActivity.secondOption = 0;

					settingActivity.settings.secondOption = 0;
				}

				settingActivity.saveSettings();

				break;
			}

			// Same mapping as kind 0, but only on the selection screen's own fields. Nothing is
			// written to a settings object or saved.
			case 1:
			{
				firstOn = ((ToggleState)data).enabled;

				secondOn = ((ToggleState)data).checked;

				FourCutSelectActivity selectActivity = (FourCutSelectActivity)target;

				if(firstOn)
				{
					selectActivity.firstOption = 1;
				}
				else
				{
					selectActivity.firstOption = 0;
				}

				if(secondOn)
				{
					selectActivity.secondOption = 1;
				}
				else
				{
					selectActivity.secondOption = 0;
				}

				break;
			}

			// On confirm, turns each source bookmark into a fresh BookMark placed in the gallery's
			// first free slot and appends it to the shared BookMarkList.bookmarks. Photos that
			// fail the format, pixel or size limits are skipped. A dismissal without confirm
			// changes nothing.
			case 2:
			{
				ArrayList<BookMark> bookMarks = (ArrayList<BookMark>) data;

				boolean confirmed = ((ConfirmDialog)dialog).confirmed;

				if(confirmed)
				{
					// Any exception inside the loop is printed and ends the whole branch.
					// Bookmarks added before it stay in the list, but goToNextSlot and the delayed
					// handler message are skipped.
					try
					{
						GalleryActivity activity = (GalleryActivity)target;

						for(int i = 0; i < bookMarks.size(); i++)
						{
							BookMark origin = bookMarks.get(i);

							// A new BookMark is built instead of reusing origin, so the source
							// list is left untouched. Only pageIndex, bookId and the placement
							// fields are set on it.
							BookMark bookMark = new BookMark();

							bookMark.pageIndex = origin.pageIndex;

							PhotoInfo photoInfo = null;

							PhotoItem photoItem = null;

							// Page 0 means a device photo looked up by id in
							// PhotoRepository.photos. The loop does not stop at a match, so with
							// duplicate ids the last one wins, and an id with no match skips this
							// bookmark.
							if(origin.pageIndex == 0)
							{
								for(int j = 0; j < PhotoRepository.photos.size(); j++)
								{
									if(PhotoRepository.photos.get(j).id == origin.bookId)
									{
										photoInfo = PhotoRepository.photos.elementAt(j);

										bookMark.bookId = photoInfo.id;
									}
								}

								if(photoInfo == null)
								{
									continue;
								}
							}
							else
							{
								// The bookmark's own page names the pending list searched.
								for(int j = 0; j < BookMarkList.pending.elementAt(origin.pageIndex).elements.size(); j++)
								{
									if(BookMarkList.pending.elementAt(origin.pageIndex).elements.get(j).id == origin.bookId)
									{
										photoItem = BookMarkList.pending.elementAt(origin.pageIndex).elements.elementAt(j);

										bookMark.bookId = photoItem.id;
									}
								}
							}

							// A pending-page item has no photoInfo; its size is taken from the item
							// below.
							int width = photoInfo == null ? 0 : photoInfo.width;

							int height = photoInfo == null ? 0 : photoInfo.height;

							// Only device photos have their EXIF rotation read. For 90 or 270 a
							// size stored as landscape is swapped, so 4000x3000 becomes width 3000
							// and height 4000.
							int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);

							if(90 == rotation || 270 == rotation)
							{
								if(photoInfo.width > photoInfo.height)
								{
									width = photoInfo.height;

									height = photoInfo.width;
								}
							}

							String extension;

							long size;

							if(bookMark.pageIndex == 0)
							{
								int photoW = photoInfo.width;
								int photoH = photoInfo.height;
								// A size of zero means the photo was never measured, so it is read
								// from the file along with its EXIF orientation. The width and
								// height used below are then taken from the refreshed values.
								if(photoW == 0 || photoH == 0){
									photoInfo.loadDimensions();
									photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
									width = photoInfo.width;
									height = photoInfo.height;
								}
								extension = photoInfo.extension;

								size = photoInfo.size;
							}
							else
							{
								width = photoItem.width;

								height = photoItem.height;

								extension = photoItem.extension;

								// Pending items carry no file size, so size is set to exactly the
								// limit. The later test is size > 31457280, so this value passes
								// it.
								size = 31457280L;
							}

							// A negative dimension replaces the extension with one the format test
							// below does not accept, so the bookmark is dropped.
							if(width < 0 || height < 0)
							{
								extension = "UNKNOWN";
							}

							// startX is the row index and startY the column in selectedFlags,
							// searched in row-major order for the first false flag. If every flag
							// is already true, placed stays false and the bookmark goes to 0,0.
							int startX = 0;

							int startY = 0;

							boolean placed = false;

							// 첫 번째 빈 슬롯 찾기
							for(int j = 0; j < activity.selectedFlags.size(); j++)
							{
								for(int k = 0; k < activity.selectedFlags.get(j).size(); k++)
								{
									if(!activity.selectedFlags.get(j).get(k))
									{
										startX = j;

										startY = k;

										placed = true;

										break;
									}
								}

								if(placed)
								{
									break;
								}
							}

							int defaultWidth = GalleryActivity.defaultSize;

							int defaultHeight = GalleryActivity.defaultSize;

							// The gallery's minWidth and minHeight replace the defaultSize values
							// and serve as the thresholds for the low-resolution flag below.
							defaultWidth = activity.minWidth;

							defaultHeight = activity.minHeight;

							// Makes width the short side and height the long side. A 3000x4000
							// photo is unchanged and a 4000x3000 one is swapped, so the comparison
							// with the minimums does not depend on orientation.
							if(width > height)
							{
								int temp = width;

								width = height;

								height = temp;
							}

							// 지원 형식이고 13000px, 30MB 이하인 사진만 추가
							if(extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") || extension.toLowerCase().equals("png") || extension.toLowerCase().equals("heic") || extension.toLowerCase().equals("heif"))
							{
								// A photo is skipped if either side exceeds 13000 pixels or its
								// size exceeds 31457280 bytes. Extensions are compared
								// lower-cased, so "JPG" passes as well.
								if(width > 13000 || height > 13000 || size > 31457280)
								{
									continue;
								}
								else
								{
									// Device photos are marked selected and their useCount is
									// raised; pending items only have their useCount raised.
									if(bookMark.pageIndex == 0)
									{
										photoInfo.selected = true;

										photoInfo.useCount++;
									}
									else
									{
										photoItem.useCount++;
									}

									bookMark.startX = startX;

									bookMark.startY = startY;

									// checked marks a photo whose short or long side is below the
									// minimum, but the photo is still added. For example,
									// 3000x4000 against a minWidth of 3500 is flagged.
									if(width < defaultWidth || height < defaultHeight)
									{
										bookMark.checked = true;
									}

									BookMarkList.bookmarks.add(bookMark);

									// Marks the slot as used so the next bookmark's search lands
									// on the following free slot.
									activity.selectedFlags.get(startX).set(startY, true);

									for(int j = 0; j < activity.selectedFlags.get(startX).size(); j++)
									{
										if(!activity.selectedFlags.get(startX).get(j))
										{
											break;
										}
									}

									// Adding stops once the shared list holds exactly
									// requiredCount bookmarks. Entries that were already in the
									// list before this dismissal count toward that total.
									if(BookMarkList.bookmarks.size() == activity.requiredCount)
									{
										break;
									}
								}
							}
						}

						// Unless the activity keeps its pages, it advances to the next slot. In
						// both cases handler message 0 is sent 50 ms later.
						if(!activity.keepPages)
						{
							activity.goToNextSlot();
						}

						activity.handler.sendEmptyMessageDelayed(0, 50L);
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}

				break;
			}

			// On confirm, posts ActionRunnable code 6 with this listener to the UI thread.
			// Otherwise it reopens the design select screen without a transition animation,
			// cancels the load task and clears the shared bookmarks.
			case 3:
			{
				boolean confirmed = ((ConfirmDialog) data).confirmed;

				LongStickerDesignUpdateActivity object = (LongStickerDesignUpdateActivity) ((ActionRunnable) target).activity;

				if(confirmed)
				{
					object.runOnUiThread(new ActionRunnable(this, 6));
				}
				else
				{
					Intent intent = new Intent(object, LongStickerDesignSelectActivity.class);

					object.startActivity(intent);

					object.finish();

					object.overridePendingTransition(0, 0);

					object.loadTask.cancel(true);

					BookMarkList.bookmarks.clear();
				}

				break;
			}

			// Confirm posts code 8. On cancel from the cart, it opens the cart screen and
			// finishes, keeping both the load task and the bookmarks. Otherwise it finishes
			// without opening another screen, cancels the load task and clears the bookmarks.
			case 4:
			{
				boolean confirmed = ((ConfirmDialog) data).confirmed;

				LongStickerMakeProductActivity activity = (LongStickerMakeProductActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 8));
				}
				else
				{
					if(activity.fromCart)
					{
						Intent intent = new Intent(activity, CartActivity.class);

						activity.startActivity(intent);

						activity.finish();
					}
					else
					{
						activity.finish();

						activity.overridePendingTransition(0, 0);

						activity.loadTask.cancel(true);

						BookMarkList.bookmarks.clear();
					}
				}

				break;
			}

			// On confirm, renames the current calendar page to the String in data, re-applies the
			// page's own layoutIndex, saves and refreshes. The element list is copied before
			// setName and updateLayout run, so saveElements receives the elements the page held
			// before the update.
			case 5:
			{
				boolean confirmed = ((PageWarningDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditActivity.pages;

					CalendarEditActivity activity = ((CalendarEditHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditActivity.pages.get(activity.currentPage).modified = true;

					CalendarEditActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditActivity.pages.get(activity.currentPage).updateLayout(CalendarEditActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			case 6:
			{
				// Same steps as kind 5.
				boolean confirmed = ((PageWarningDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditActivity.pages;

					CalendarEditActivity activity = ((CalendarEditHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditActivity.pages.get(activity.currentPage).modified = true;

					CalendarEditActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditActivity.pages.get(activity.currentPage).updateLayout(CalendarEditActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			case 7:
			{
				// Like kind 5, except the page is not marked modified.
				boolean confirmed = ((PageWarningDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditActivity.pages;

					CalendarEditActivity activity = ((CalendarEditHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditActivity.pages.get(activity.currentPage).updateLayout(CalendarEditActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			case 8:
			{
				// Same steps as kind 7.
				boolean confirmed = ((PageWarningDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditActivity.pages;

					CalendarEditActivity activity = ((CalendarEditHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditActivity.pages.get(activity.currentPage).updateLayout(CalendarEditActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			case 9:
			{
				// Landscape calendar. Renames and saves the current page without marking it
				// modified or re-applying its layout, and reads the confirm flag from a
				// ConfirmLandscapeDialog.
				boolean confirmed = ((ConfirmLandscapeDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditLandscapeActivity.pages;

					CalendarEditLandscapeActivity activity = ((CalendarEditLandscapeHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditLandscapeActivity.pages.get(activity.currentPage).setName((String)data);

					activity.saveElements(elements, activity.currentPage);

					activity.refresh();
				}

				break;
			}

			case 10:
			{
				// Landscape version of kind 5: marks the page modified, renames it, re-applies its
				// layoutIndex, saves and refreshes.
				boolean confirmed = ((ConfirmLandscapeDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditLandscapeActivity.pages;

					CalendarEditLandscapeActivity activity = ((CalendarEditLandscapeHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditLandscapeActivity.pages.get(activity.currentPage).modified = true;

					CalendarEditLandscapeActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditLandscapeActivity.pages.get(activity.currentPage).updateLayout(CalendarEditLandscapeActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			case 11:
			{
				// Same steps as kind 10.
				boolean confirmed = ((ConfirmLandscapeDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<PageElement> elements = StringUtil.createList();

					Vector<PageLayout> pages = CalendarEditLandscapeActivity.pages;

					CalendarEditLandscapeActivity activity = ((CalendarEditLandscapeHolder)target).activity;

					for(PageElement element : pages.get(activity.currentPage).pageElements)
					{
						elements.add(element);
					}

					CalendarEditLandscapeActivity.pages.get(activity.currentPage).modified = true;

					CalendarEditLandscapeActivity.pages.get(activity.currentPage).setName((String)data);
					CalendarEditLandscapeActivity.pages.get(activity.currentPage).updateLayout(CalendarEditLandscapeActivity.pages.get(activity.currentPage).layoutIndex);

					activity.saveElements(elements, activity.currentPage);
					activity.refresh();
				}

				break;
			}

			// On confirm, starts a load task of mode 0 on the calendar product's data, passing the
			// font from data as its input.
			case 12:
			{
				boolean confirmed = ((ThemeDialog)dialog).confirmed;

				if(confirmed)
				{
					AsyncLoadTask task = new AsyncLoadTask((Object)((CalendarProduct)((KidsHolder)target).product).data, 0);

					task.input = (ReaderSettings)data;

					task.execute();
				}

				break;
			}

			case 13:
			{
				// On confirm, posts ActionRunnable code 12. Otherwise it reopens the S8 design
				// select screen with the design code as the Product extra, cancels the load task
				// and clears the bookmarks.
				boolean confirmed = ((ConfirmDialog) data).confirmed;

				CalendarS8_DesignUpdateActivity object = (CalendarS8_DesignUpdateActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					object.runOnUiThread(new ActionRunnable(this, 12));
				}
				else
				{
					Intent intent = new Intent(object, CalendarS8_DesignSelectActivity.class);

					intent.putExtra("Product", object.design.code);

					object.startActivity(intent);

					object.finish();

					object.overridePendingTransition(0, 0);

					object.loadTask.cancel(true);

					BookMarkList.bookmarks.clear();
				}

				break;
			}

			case 14:
			{
				// Confirm posts code 14. Cancel goes to the cart when fromCart is set, or else to
				// the S8 design select screen with the design code. Only the second path clears
				// the bookmarks, and neither path cancels a load task here.
				boolean confirmed = ((ConfirmDialog) data).confirmed;

				CalendarS8_MakeProductActivity object = (CalendarS8_MakeProductActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					object.runOnUiThread(new ActionRunnable(this, 14));
				}
				else
				{
					if(object.fromCart)
					{
						Intent intent = new Intent(object, CartActivity.class);

						object.startActivity(intent);

						object.finish();

						object.overridePendingTransition(0, 0);
					}
					else
					{
						Intent intent = new Intent(object, CalendarS8_DesignSelectActivity.class);

						intent.putExtra("Product", object.design.code);

						object.startActivity(intent);

						object.finish();

						object.overridePendingTransition(0, 0);

						BookMarkList.bookmarks.clear();
					}
				}

				break;
			}

			case 15:
			{
				// Landscape counterpart of kind 14, with confirm code 16.
				boolean confirmed = ((ConfirmDialog)data).confirmed;

				CalendarS8_MakeProductLandscapeActivity activity = (CalendarS8_MakeProductLandscapeActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 16));
				}
				else
				{
					if(activity.fromCart)
					{
						Intent intent = new Intent(activity, CartActivity.class);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);
					}
					else
					{
						Intent intent = new Intent(activity, CalendarS8_DesignSelectActivity.class);

						intent.putExtra("Product", activity.design.code);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);

						BookMarkList.bookmarks.clear();
					}
				}

				break;
			}

			case 16:
			{
				// S8 image selection uses the same lookup, limits and first-free-slot placement as
				// kind 2, with three differences. The low-resolution threshold is the chosen
				// slot's size from slotSizes, useCount is never changed, and currentRow tracks
				// where selection continues.
				@SuppressWarnings("unchecked")
				ArrayList<BookMark> bookmarks = (ArrayList<BookMark>)data;

				CalendarS8_SelectImageActivity activity;

				int startX;

				int startY;

				if(!((ConfirmDialog)dialog).confirmed)
				{
					break;
				}

				try
				{
					activity = (CalendarS8_SelectImageActivity)target;

					for(int i = 0; i < bookmarks.size(); i++)
					{
						BookMark origin = bookmarks.get(i);

						BookMark bookmark = new BookMark();

						bookmark.pageIndex = origin.pageIndex;

						PhotoInfo photoInfo = null;

						PhotoItem photoItem = null;

						if(origin.pageIndex == 0)
						{
							for(int j = 0; j < PhotoRepository.photos.size(); j++)
							{
								if(PhotoRepository.photos.get(j).id == origin.bookId)
								{
									photoInfo = PhotoRepository.photos.elementAt(j);

									bookmark.bookId = photoInfo.id;
								}
							}

							if(photoInfo == null)
							{
								continue;
							}
						}
						else
						{
							for(int j = 0; j < BookMarkList.pending.elementAt(origin.pageIndex).elements.size(); j++)
							{
								if(BookMarkList.pending.elementAt(origin.pageIndex).elements.get(j).id == origin.bookId)
								{
									photoItem = BookMarkList.pending.elementAt(origin.pageIndex).elements.elementAt(j);

									bookmark.bookId = photoItem.id;
								}
							}
						}

						int width = photoInfo == null ? 0 : photoInfo.width;

						int height = photoInfo == null ? 0 : photoInfo.height;

						int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);

						if(90 == rotation || 270 == rotation)
						{
							if(photoInfo.width > photoInfo.height)
							{
								width = photoInfo.height;

								height = photoInfo.width;
							}
						}

						String extension;

						long size;

						if(bookmark.pageIndex == 0)
						{
							int photoW = photoInfo.width;
							int photoH = photoInfo.height;
							if(photoW == 0 || photoH == 0){
								photoInfo.loadDimensions();
								photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
								width = photoInfo.width;
								height = photoInfo.height;
							}

							extension = photoInfo.extension;

							size = photoInfo.size;
						}
						else
						{
							width = photoItem.width;

							height = photoItem.height;

							extension = photoItem.extension;

							size = 31457280L;
						}

						if(width < 0 || height < 0)
						{
							extension = "UNKNOWN";
						}

						startX = 0;

						startY = 0;

						boolean placed = false;

						// 첫 번째 빈 슬롯 찾기
						for(int j = 0; j < activity.selectedFlags.size(); j++)
						{
							for(int k = 0; k < activity.selectedFlags.get(j).size(); k++)
							{
								if(!activity.selectedFlags.get(j).get(k))
								{
									startX = j;

									startY = k;

									placed = true;

									break;
								}
							}

							if(placed)
							{
								break;
							}
						}

						// Read after the slot search, so the threshold is the chosen slot's own
						// frame size. When no free slot was found, it is the frame at 0,0.
						int frameWidth = activity.slotSizes.get(startX).get(startY).width;

						int frameHeight = activity.slotSizes.get(startX).get(startY).height;

						if(width > height)
						{
							int temp = width;

							width = height;

							height = temp;
						}

						// 지원 형식이고 13000px, 30MB 이하인 사진만 추가
						if(extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") || extension.toLowerCase().equals("png") || extension.toLowerCase().equals("heic") || extension.toLowerCase().equals("heif"))
						{
							if(width > 13000 || height > 13000 || size > 31457280)
							{
								continue;
							}
							else
							{
								if(bookmark.pageIndex == 0)
								{
									photoInfo.selected = true;
								}

								bookmark.startX = startX;

								bookmark.startY = startY;

								if(width < frameWidth || height < frameHeight)
								{
									bookmark.checked = true;
								}

								BookMarkList.bookmarks.add(bookmark);

								// After the slot is marked, the scan below leaves currentRow on
								// startX if the row still has a free slot, and moves it to startX
								// + 1 if the row is full. For example, flags true,true,false keep
								// startX, while true,true,true give startX + 1.
								activity.selectedFlags.get(startX).set(startY, true);

								// 현재 줄이 다 차면 다음 줄로 이동
								for(int j = 0; j < activity.selectedFlags.get(startX).size(); j++)
								{
									if(!activity.selectedFlags.get(startX).get(j))
									{
										activity.currentRow = startX;

										break;
									}

									activity.currentRow = startX + 1;
								}

								if(BookMarkList.bookmarks.size() == activity.requiredCount)
								{
									break;
								}
							}
						}
					}

					// In paged mode the view scrolls to currentRow and redraws; otherwise it
					// advances to the next slot. If nothing was added, currentRow keeps its
					// earlier value.
					if(activity.pagedMode)
					{
						activity.scrollToPage(activity.currentRow);

						activity.refreshAdapter();
					}
					else
					{
						activity.goToNextSlot();
					}

					activity.handler.sendEmptyMessageDelayed(0, 50L);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				break;
			}

			case 17:
			{
				// Same as kind 12, but for an IxriTraProduct and with load mode 3.
				boolean confirmed = ((ThemeDialog)dialog).confirmed;

				if(confirmed)
				{
					AsyncLoadTask task = new AsyncLoadTask((Object)((IxriTraProduct)((KidsHolder)target).product).data, 3);

					task.input = (ReaderSettings)data;

					task.execute();
				}

				break;
			}

			// 포토북
			case 18:
			{
				// On confirm, posts ActionRunnable code 21. Otherwise it reopens the design select
				// screen with the static product code and the product name as extras, cancels the
				// load task and clears the bookmarks.
				boolean confirmed = ((ConfirmDialog)data).confirmed;

				IxriTraDesignUpdateActivity activity = (IxriTraDesignUpdateActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 21));
				}
				else
				{
					Intent intent = new Intent(activity, IxriTraDesignSelectActivity.class);

					intent.putExtra("Product", IxriTraDesignUpdateActivity.product.code);

					intent.putExtra("Product_Name", activity.productName);

					activity.startActivity(intent);

					activity.finish();

					activity.overridePendingTransition(0, 0);

					activity.loadTask.cancel(true);

					BookMarkList.bookmarks.clear();
				}

				break;
			}

			// 포토북
			case 19:
			{
				// Rebuilds the current ixritra page under the new name. The
				// "book_textbox_seneca" value is kept as the background, with null turned into "".
				// Writer and option items are blanked and dropped. All other items are saved back.
				boolean confirmed = ((ConfirmLandscapeDialog)dialog).confirmed;

				if(confirmed)
				{
					ArrayList<IxriTraTextItem> ixriTraTextItems = new ArrayList<IxriTraTextItem>();

					Vector<IxriTraSession> pages = IxriTraEditActivity.pages;

					IxriTraEditActivity activity = ((IxriTraEditHolder)target).activity;

					String backgrounds = "";

					// If several items carry the textbox key, the last one's value wins. If none
					// does, backgrounds stays empty.
					for(IxriTraTextItem item : pages.get(activity.currentPage).items)
					{
						if(item.key.equals("book_textbox_seneca"))
						{
							backgrounds = item.value;

							if(backgrounds == null)
							{
								backgrounds = "";
							}
						}
						else
						{
							if(item.key.equals("book_textbox_writer") || item.key.equals("publogapp_option"))
							{
								item.value = "";
							}
							else
							{
								ixriTraTextItems.add(item);
							}
						}
					}

					// setName runs after the item loop, so the writer and option values have
					// already been emptied in place when the page is renamed and saved.
					IxriTraEditActivity.pages.get(activity.currentPage).setName((String)data);

					activity.saveTexts(activity.currentPage, backgrounds, ixriTraTextItems);

					activity.refresh();
				}

				break;
			}

			// 포토북
			case 20:
			{
				// Preview request. This branch ignores any confirmed flag and reads the chosen
				// design and book info from the closed preview fragment. The title is set to black
				// first, even when no design was chosen.
				IxriTraEditActivity activity = (IxriTraEditActivity)target;

				activity.titleView.setTextColor(Color.parseColor("#000000"));

				DesignResult bookDesign = ((IxriTraPreviewFragment)dialog).design;

				BookInfo bookInfo = ((IxriTraPreviewFragment)dialog).info;

				float x;

				float y;

				int minWidth;

				int minHeight;

				int width;

				int height;

				if(bookDesign != null)
				{
					IxriTraSession currentPage = (IxriTraSession)data;

					// A new session with the page's type and layout, but sized to the chosen
					// design, supplies the layout boxes used to work out each photo's minimum
					// pixels.
					IxriTraSession session = new IxriTraSession(currentPage.type, currentPage.layout, IxriTraEditActivity.productInfo.unit);

					session.setSize(bookDesign.sizeW, bookDesign.sizeH);

					ConfirmLandscapeDialog confirmDialog = new ConfirmLandscapeDialog(activity);

					ArrayList<String> labels = confirmDialog.paths;

					// 해상도가 부족한 사진을 모아 확인 창에 표시
					for(int j = 0; j < currentPage.bookItems.size(); j++)
					{
						// Only items that have a matching layout box in the new session and are
						// not null are checked; items beyond the box count are ignored.
						if(j < session.pageLayouts.size())
						{
							if(currentPage.bookItems.get(j) != null)
							{
								String papersize;

								// Type 1 pages use the product's size string as the paper size;
								// every other type uses a fixed "10x10".
								if(currentPage.type == 1)
								{
									papersize = ImageUtil.productSize(IxriTraEditActivity.productInfo.code);
								}
								else
								{
									papersize = "10x10";
								}
								// Half the session width and the full height are passed to
								// ImageUtil together with the box position and the product size.
								// The results are the minimum width and height each photo must
								// meet.
								x = session.getWidth() / 2.0f;

								y = session.getHeight();

								minWidth = ImageUtil.calcMinWidth(x, papersize, session.pageLayouts.get(j).x, ImageUtil.productSize(IxriTraEditActivity.productInfo.code));

								minHeight = ImageUtil.calcMinHeight(y, papersize, session.pageLayouts.get(j).y, ImageUtil.productSize(IxriTraEditActivity.productInfo.code));

								width = currentPage.bookItems.get(j).width;

								height = currentPage.bookItems.get(j).height;

								// Each undersized item adds one entry to every list on the confirm
								// dialog, so the five lists stay the same length and aligned by
								// index.
								if(width < minWidth || height < minHeight)
								{
									labels.add(currentPage.bookItems.get(j).label);

									confirmDialog.widths.add(width);

									confirmDialog.heights.add(height);

									confirmDialog.requiredWidths.add(minWidth);

									confirmDialog.requiredHeights.add(minHeight);
								}
							}
						}
					}

					// If any photo is undersized, the warning dialog is shown and its dismissal
					// goes to a PreviewDismissListener with code 13. With none, the preview opens
					// directly. previewShown is set in both cases.
					if(labels.size() > 0)
					{
						confirmDialog.show();

						confirmDialog.setOnDismissListener(new PreviewDismissListener(this, bookInfo, bookDesign, 13));
					}
					else
					{
						activity.openPreview(bookInfo, bookDesign, activity.currentPage);
					}

					IxriTraEditActivity.productInfo.previewShown = true;
				}

				break;
			}

			case 21:
			{
				// Confirm posts code 23. Cancel from the cart finishes into the cart screen.
				// Otherwise it reopens design select with the static product code, cancels the
				// load task and clears the bookmarks.
				boolean confirmed = ((ConfirmDialog)data).confirmed;

				IxriTraMakeProductActivity activity = (IxriTraMakeProductActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 23));
				}
				else
				{
					if(activity.fromCart)
					{
						Intent intent = new Intent(activity, CartActivity.class);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);
					}
					else
					{
						Intent intent = new Intent(activity, IxriTraDesignSelectActivity.class);

						intent.putExtra("Product", IxriTraMakeProductActivity.product.code);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);

						activity.loadTask.cancel(true);

						BookMarkList.bookmarks.clear();
					}
				}

				break;
			}

			// Ixritra copy of case 16. The same placement, limits and row rules apply.
			case 22:
			{
				@SuppressWarnings("unchecked")
				ArrayList<BookMark> bookmarks = (ArrayList<BookMark>)data;

				IxriTraSelectImageActivity activity;

				int startX;

				int startY;

				if(!((ConfirmDialog)dialog).confirmed)
				{
					break;
				}

				try
				{
					activity = (IxriTraSelectImageActivity)target;

					for(int i = 0; i < bookmarks.size(); i++)
					{
						BookMark origin = bookmarks.get(i);

						BookMark bookmark = new BookMark();

						bookmark.pageIndex = origin.pageIndex;

						PhotoInfo photoInfo = null;

						PhotoItem photoItem = null;

						if(origin.pageIndex == 0)
						{
							for(int j = 0; j < PhotoRepository.photos.size(); j++)
							{
								if(PhotoRepository.photos.get(j).id == origin.bookId)
								{
									photoInfo = PhotoRepository.photos.elementAt(j);

									bookmark.bookId = photoInfo.id;
								}
							}

							if(photoInfo == null)
							{
								continue;
							}
						}
						else
						{
							for(int j = 0; j < BookMarkList.pending.elementAt(origin.pageIndex).elements.size(); j++)
							{
								if(BookMarkList.pending.elementAt(origin.pageIndex).elements.get(j).id == origin.bookId)
								{
									photoItem = BookMarkList.pending.elementAt(origin.pageIndex).elements.elementAt(j);

									bookmark.bookId = photoItem.id;
								}
							}
						}

						int width = photoInfo == null ? 0 : photoInfo.width;

						int height = photoInfo == null ? 0 : photoInfo.height;

						int rotation = photoInfo == null ? 0 : AppUtils.getRotation(photoInfo.path);

						if(90 == rotation || 270 == rotation)
						{
							if(photoInfo.width > photoInfo.height)
							{
								width = photoInfo.height;

								height = photoInfo.width;
							}
						}

						String extension;

						long size;

						if(bookmark.pageIndex == 0)
						{
							int photoW = photoInfo.width;
							int photoH = photoInfo.height;
							if(photoW == 0 || photoH == 0){
								photoInfo.loadDimensions();
								photoInfo.orientation = AppUtils.getRotation(photoInfo.path);
								width = photoInfo.width;
								height = photoInfo.height;
							}

							extension = photoInfo.extension;

							size = photoInfo.size;
						}
						else
						{
							width = photoItem.width;

							height = photoItem.height;

							extension = photoItem.extension;

							size = 31457280L;
						}

						if(width < 0 || height < 0)
						{
							extension = "UNKNOWN";
						}

						startX = 0;

						startY = 0;

						boolean placed = false;

						// 첫 번째 빈 슬롯 찾기
						for(int j = 0; j < activity.selectedFlags.size(); j++)
						{
							for(int k = 0; k < activity.selectedFlags.get(j).size(); k++)
							{
								if(!activity.selectedFlags.get(j).get(k))
								{
									startX = j;

									startY = k;

									placed = true;

									break;
								}
							}

							if(placed)
							{
								break;
							}
						}

						int frameWidth = activity.slotSizes.get(startX).get(startY).width;

						int frameHeight = activity.slotSizes.get(startX).get(startY).height;

						if(width > height)
						{
							int temp = width;

							width = height;

							height = temp;
						}

						// 지원 형식이고 13000px, 30MB 이하인 사진만 추가
						if(extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") || extension.toLowerCase().equals("png") || extension.toLowerCase().equals("heic") || extension.toLowerCase().equals("heif"))
						{
							if(width > 13000 || height > 13000 || size > 31457280)
							{
								continue;
							}
							else
							{
								if(bookmark.pageIndex == 0)
								{
									photoInfo.selected = true;
								}

								bookmark.startX = startX;

								bookmark.startY = startY;

								if(width < frameWidth || height < frameHeight)
								{
									bookmark.checked = true;
								}

								BookMarkList.bookmarks.add(bookmark);

								activity.selectedFlags.get(startX).set(startY, true);

								// 현재 줄이 다 차면 다음 줄로 이동
								for(int j = 0; j < activity.selectedFlags.get(startX).size(); j++)
								{
									if(!activity.selectedFlags.get(startX).get(j))
									{
										activity.currentRow = startX;

										break;
									}

									activity.currentRow = startX + 1;
								}

								if(BookMarkList.bookmarks.size() == activity.requiredCount)
								{
									break;
								}
							}
						}
					}

					if(activity.pagedMode)
					{
						activity.scrollToPage(activity.currentRow);

						activity.refreshAdapter();
					}
					else
					{
						activity.goToNextSlot();
					}

					activity.handler.sendEmptyMessageDelayed(0, 50L);
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}

				break;
			}

			case 23:
			{
				// Photo frame version of kind 21, with confirm code 25 and the design code as the
				// Product extra.
				boolean confirmed = ((ConfirmDialog)data).confirmed;

				PhotoFrameMakeProductActivity activity = (PhotoFrameMakeProductActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 25));
				}
				else
				{
					if(activity.fromCart)
					{
						Intent intent = new Intent(activity, CartActivity.class);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);
					}
					else
					{
						Intent intent = new Intent(activity, PhotoFrameDesignSelectActivity.class);

						intent.putExtra("Product", activity.design.code);

						activity.startActivity(intent);

						activity.finish();

						activity.overridePendingTransition(0, 0);

						activity.loadTask.cancel(true);

						BookMarkList.bookmarks.clear();
					}
				}

				break;
			}

			// 출력제품
			case 24:
			{
				// Output products. Confirm posts code 27; cancel reopens design select with the
				// product code, cancels the load task and clears the bookmarks.
				boolean confirmed = ((ConfirmDialog)data).confirmed;

				OutputDesignUpdateActivity activity = (OutputDesignUpdateActivity)((ActionRunnable)target).activity;

				if(confirmed)
				{
					activity.runOnUiThread(new ActionRunnable(this, 27));
				}
				else
				{
					Intent intent = new Intent(activity, OutputDesignSelectActivity.class);

					intent.putExtra("Product", activity.product.productCode);

					activity.startActivity(intent);

					activity.finish();

					activity.overridePendingTransition(0, 0);

					activity.loadTask.cancel(true);

					BookMarkList.bookmarks.clear();
				}

				break;
			}

			// 출력제품
			case 25:
			{
				// fixedSize is recomputed on every dismissal: true only for postcards, posters and
				// type 22. Whether it is read after dismissal is not shown here.
				PageWarningDialog pageWarningDialog = ((PageWarningDialog)dialog);

				OutputEditActivity activity = ((OutputDialogListener)target).activity;

				if(ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22)
				{
					pageWarningDialog.fixedSize = true;
				}
				else
				{
					pageWarningDialog.fixedSize = false;
				}

				if(pageWarningDialog.confirmed)
				{
					// The design id in data replaces the page's design, keeping its option. The
					// page is then loaded and redrawn.
					PrintPage printPage = OutputEditActivity.pages.get(activity.currentPage);

					String pageText = OutputEditActivity.pages.get(activity.currentPage).designOption;

					printPage.setDesign((String)data, pageText);

					activity.loadPage(activity.currentPage);

					activity.refreshViews();
				}

				break;
			}

			case 26:
			{
				// Same steps as kind 25.
				PageWarningDialog pageWarningDialog = ((PageWarningDialog)dialog);

				OutputEditActivity activity = ((OutputDialogListener)target).activity;

				if(ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22)
				{
					pageWarningDialog.fixedSize = true;
				}
				else
				{
					pageWarningDialog.fixedSize = false;
				}

				if(pageWarningDialog.confirmed)
				{
					PrintPage printPage = OutputEditActivity.pages.get(activity.currentPage);

					String pageText = OutputEditActivity.pages.get(activity.currentPage).designOption;

					printPage.setDesign((String)data, pageText);

					activity.loadPage(activity.currentPage);

					activity.refreshViews();
				}

				break;
			}

			case 27:
			{
				// Like kind 25, except target is an OutputPageDialogListener and a confirm applies
				// the DesignResult in data to the current page through applyDesign.
				PageWarningDialog pageWarningDialog = ((PageWarningDialog)dialog);

				OutputEditActivity activity = ((OutputPageDialogListener)target).activity;

				if(ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22)
				{
					pageWarningDialog.fixedSize = true;
				}
				else
				{
					pageWarningDialog.fixedSize = false;
				}

				if(pageWarningDialog.confirmed)
				{
					activity.applyDesign((DesignResult)data, activity.currentPage);
				}

				break;
			}

			case 28:
			{
				// Same steps as kind 27.
				PageWarningDialog pageWarningDialog = ((PageWarningDialog)dialog);

				OutputEditActivity activity = ((OutputPageDialogListener)target).activity;

				if (ImageUtil.getCategoryName(activity.product.productCode).equals("postcard") || ImageUtil.getCategoryName(activity.product.productCode).equals("poster") || activity.product.productCode == 22) {
					pageWarningDialog.fixedSize = true;
				} else {
					pageWarningDialog.fixedSize = false;
				}

				if (pageWarningDialog.confirmed) {
					activity.applyDesign((DesignResult) data, activity.currentPage);
				}

				break;
			}

			// The calendar's stop question (29 its design screen, 30 its making screen): 그만두기 stops making it.
			case 29:
			{
				// Only a cancel acts. Both kinds stop through CalendarDesignUpdateActivity.stop
				// with the activity's design id and load task, and a confirm does nothing in this
				// listener.
				if(!((ConfirmDialog) data).confirmed)
				{
					CalendarDesignUpdateActivity object = (CalendarDesignUpdateActivity)((ActionRunnable)target).activity;

					CalendarDesignUpdateActivity.stop(object, object.project.designId, object.loadTask);
				}

				break;
			}

			case 30:
			{
				if(!((ConfirmDialog) data).confirmed)
				{
					CalendarMakeProductActivity object = (CalendarMakeProductActivity)((ActionRunnable)target).activity;

					CalendarDesignUpdateActivity.stop(object, object.project.designId, object.loadTask);
				}

				break;
			}

			// A font not on the device yet (ThemeDialog; target the text screen, data the font): 예 fetches and applies it,
			// AsyncLoadTask 9 for the photobook's title editor (31), 10 for its page text editor (32).
			case 31:
			case 32:
			{
				if(((ThemeDialog) dialog).confirmed)
				{
					// target must be a BaseActivity and data Serializable, or the cast throws
					// before the task starts.
					new AsyncLoadTask((fenralix.app.BaseActivity) target, (java.io.Serializable) data, kind == 31 ? 9 : 10).execute();
				}

				break;
			}

			// 출력제품
			default:
			{
				// data must be a ToggleState for any kind that reaches this branch. Nothing
				// happens unless changed is set. Then enabled sets paperMode and checked sets
				// colorMode to 1 or 0, both are copied to the product, and applySettings applies
				// them.
				toggleState = (ToggleState)data;

				if(toggleState.changed)
				{
					firstOn = toggleState.enabled;

					secondOn = toggleState.checked;

					OutputEditActivity editActivity = (OutputEditActivity)target;

					if(firstOn)
					{
						editActivity.paperMode = 1;
					}
					else
					{
						editActivity.paperMode = 0;
					}

					if(secondOn)
					{
						editActivity.colorMode = 1;
					}
					else
					{
						editActivity.colorMode = 0;
					}

					editActivity.product.colorMode = editActivity.colorMode;

					editActivity.product.paperMode = editActivity.paperMode;

					editActivity.applySettings();
				}

				break;
			}
		}
	}
}
