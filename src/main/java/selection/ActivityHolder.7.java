package selection;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import fenralix.app.aluminum.AluminumSelectImageActivity;
import fenralix.app.gallery.GalleryActivity;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.gallery.PhotoSize;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.longsticker.LongStickerSelectImageActivity;
import fenralix.app.newcalendar.AsyncLoadTask;
import fenralix.app.output.OutputSelectDuplicationImageActivity;
import fenralix.app.photopack.PhotoPackSelectImageActivity;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;
import fenralix.app.sticker.StickerSelectImageActivity;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;
import common.PathUtil;

// Item and child click handlers that run when a photo is picked or unpicked on the selection screens.
public final class ActivityHolder extends OnItemClickListener {
  public final int dispatchType;
  public final PhotoPrintHostActivity host;

  /**
   * Handles a tap on the aluminum selection grid. View type 1 goes to the header handler unless
   * only one photo may be picked, type 2 toggles the tapped photo, and any other type does
   * nothing. Tapping an unselected photo adds a bookmark in the first empty slot once it passes
   * the checks below. Tapping a selected photo removes its bookmark and frees its slot.
   */
  private final void handleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
      super.onItemClick(baseQuickAdapter, view, i10);
      AluminumSelectImageActivity activity = (AluminumSelectImageActivity)this.host;
      int itemViewType = activity.galleryAdapter.getItemViewType(i10);
      if(itemViewType != 1) {
          if(itemViewType == 2) {
              int index = ((GalleryItem)activity.galleryAdapter.getData().get(i10)).index;
              if(activity.selectable) {
                  BookMark bookMark = new BookMark();
                  bookMark.pageIndex = activity.albumIndex;
                  PhotoInfo photoInfo = null;
                  PhotoItem photoItem = null;
                  // Album index 0 reads from PhotoRepository.photos, and any other index reads the
                  // items of that page in BookMarkList.pending. Exactly one of photoInfo and
                  // photoItem is non-null from here on.
                  if(bookMark.pageIndex == 0) {
                      photoInfo = (PhotoInfo)PhotoRepository.photos.elementAt(index);
                      bookMark.bookId = photoInfo.parentId;
                  }
                  else {
                      photoItem = (PhotoItem)((PageElements)BookMarkList.pending.elementAt(bookMark.pageIndex)).items.elementAt(index);
                      bookMark.bookId = photoItem.parentId;
                  }

                  // A negative result means the photo is not selected yet, so the tap adds it.
                  // Otherwise the tap removes the bookmark that is already stored.
                  int index2 = BookMarkList.indexOf(BookMarkList.bookmarks, bookMark);
                  if(index2 < 0) {
                      // The test is ==, so a list already at maxCount refuses new picks. The toast
                      // shows maxCount.
                      if(BookMarkList.bookmarks.size() == activity.maxCount) {
                          activity.showToast("" + activity.maxCount + "장의 사진을 선택해 주십시오.");
                      }
                      else {
                          String filePath;
                          String sourcePath;
                          long fileSize;
                          int imageWidth = 0;
                          int imageHeight = 0;
                          // Only repository photos get their dimensions here; page items set
                          // theirs in the else branch further down.
                          if(photoInfo != null) {
                              imageWidth = photoInfo.imageWidth;
                              imageHeight = photoInfo.imageHeight;
                              int rotation = AppUtils.getRotatedOrientation(photoInfo.filePath);
                              // A photo turned sideways reports its sides swapped.
                              if(90 == rotation || 270 == rotation) {
                                  // Sides are swapped only when the stored width is the larger
                                  // one. For example, 4000x3000 with rotation 90 becomes
                                  // 3000x4000, while a rotated photo already stored as 3000x4000
                                  // keeps its values.
                                  if(photoInfo.imageWidth > photoInfo.imageHeight) {
                                      imageWidth = photoInfo.imageHeight;
                                      imageHeight = photoInfo.imageWidth;
                                  }
                              }
                          }

                          if(bookMark.pageIndex == 0) {
                              if(photoInfo.imageWidth == 0 || photoInfo.imageHeight == 0) {
                                  photoInfo.setImageProSize();
                                  photoInfo.protoType = ImageUtil.detectType(photoInfo.filePath);
                              }

                              filePath = photoInfo.localPath;
                              sourcePath = photoInfo.filePath;
                              fileSize = photoInfo.fileSize;
                          }
                          else {
                              imageWidth = photoItem.imageWidth;
                              imageHeight = photoItem.imageHeight;
                              filePath = photoItem.localPath;
                              String fileName = AppConstants.FILE_PREFIXES[bookMark.pageIndex] + photoItem.elementId;
                              sourcePath = photoItem.serverPath;
                              // A page item starts a background load of its image. Its size is
                              // fixed at 31457280 bytes (30 × 1024 × 1024, 30 MiB), which equals
                              // the SIZE limit, so the strict > test below never rejects a page
                              // item.
                              new AsyncLoadTask(activity, photoItem.imageName, PathUtil.concat(fileName, "_.jpg"), 21).execute(new Void[0]);
                              fileSize = 31457280L;
                          }

                          // A negative side turns the path into "UNKNOWN". The format check below
                          // does not accept that value, so such a photo ends at the PNG notice.
                          if(imageWidth < 0 || imageHeight < 0) {
                              filePath = "UNKNOWN";
                          }

                          // Find the first empty slot.
                          int slotRow = 0;
                          // If no slot is free, found stays false and slot 0,0 is used for the
                          // size lookup.
                          int slotColumn = 0;
                          boolean found = false;
                          // The scan goes row by row. The inner break leaves only the column loop,
                          // so the found flag is needed to stop the row loop too.
                          for(int row = 0; row < activity.slotFilled.size(); ++row) {
                              for(int column = 0; column < ((ArrayList)activity.slotFilled.get(row)).size(); ++column) {
                                  if(!(Boolean)((ArrayList)activity.slotFilled.get(row)).get(column)) {
                                      slotRow = row;
                                      slotColumn = column;
                                      found = true;
                                      break;
                                  }
                              }

                              if(found) {
                                  break;
                              }
                          }

                          // The required size comes from the chosen slot, so the LOW check
                          // compares the photo against that slot's size.
                          int reqWidth = ((PhotoSize)((ArrayList)activity.slotSizes.get(slotRow)).get(slotColumn)).width;
                          int reqHeight = ((PhotoSize)((ArrayList)activity.slotSizes.get(slotRow)).get(slotColumn)).height;

                          ConfirmDialogInterface dialog = new ConfirmDialogInterface(activity);
                          dialog.addBookMode = false;
                          dialog.singleMode = bookMark.pageIndex != 0;
                          dialog.reqWidth = reqWidth;
                          dialog.reqHeight = reqHeight;
                          dialog.priWidth = imageWidth;
                          dialog.priHeight = imageHeight;

                          // The listener receives the bookmark, the chosen slot and the adapter
                          // position. It is set before any of the dialogs below are shown.
                          dialog.setOnDismissListener(new SelectionDismissListener(this, bookMark, photoInfo, photoItem, slotRow, slotColumn, i10, 15));
                          // Each rejection adds the source path and a reason key, sets
                          // autoDismiss, shows the dialog and returns without selecting anything.
                          if(!filePath.equalsIgnoreCase("jpg") && !filePath.equalsIgnoreCase("jpeg") && !filePath.equalsIgnoreCase("png") && !filePath.equalsIgnoreCase("heic") && !filePath.equalsIgnoreCase("heif")) {
                              dialog.fileKeys.add(sourcePath);
                              dialog.infoKeys.add("PNG");
                              dialog.autoDismiss = true;
                              dialog.show();
                              return;
                          }

                          // The checks run in a fixed order: format, then the 13000 side limit
                          // (HIGH), then file size (SIZE), then the slot size (LOW). A photo that
                          // fails several checks shows only the first one. For example, a
                          // 14000-wide file over 30 MiB shows HIGH, not SIZE.
                          if(imageWidth <= 13000 && imageHeight <= 13000) {
                              if(fileSize > 31457280L) {
                                  dialog.fileKeys.add(sourcePath);
                                  dialog.infoKeys.add("SIZE");
                                  dialog.autoDismiss = true;
                                  dialog.show();
                                  return;
                              }

                              // Either side falling short is enough to reject. For example,
                              // 1200x1800 against a 1500x1000 slot is LOW, because 1200 < 1500.
                              if(imageWidth < reqWidth || imageHeight < reqHeight) {
                                  dialog.fileKeys.add(sourcePath);
                                  dialog.infoKeys.add("LOW");
                                  dialog.autoDismiss = true;
                                  dialog.show();
                                  return;
                              }

                              if(bookMark.pageIndex == 0) {
                                  photoInfo.select = true;
                              }

                              // startX holds the slot row and startY the slot column. The remove
                              // path reads them back to free the same slot.
                              bookMark.startX = slotRow;
                              bookMark.startY = slotColumn;
                              bookMark.checked = false;
                              ArrayList bookmarks = BookMarkList.bookmarks;
                              bookmarks.add(bookMark);
                              ((ArrayList)activity.slotFilled.get(slotRow)).set(slotColumn, Boolean.TRUE);
                              // With maxCount 1, the first pick completes the selection at once.
                              // Otherwise the grid and the selection are refreshed, and the slots
                              // are refreshed only outside slotMode.
                              if(activity.maxCount != 1 || bookmarks.size() != 1) {
                                  activity.updateItem(((GalleryItem)activity.galleryItems.get(i10)).image);
                                  activity.refreshSelection();
                                  if(activity.slotMode) {
                                      return;
                                  }

                                  activity.refreshSlots();
                                  return;
                              }

                              activity.completeSelection();
                          }
                          else {
                              dialog.fileKeys.add(sourcePath);
                              dialog.infoKeys.add("HIGH");
                              dialog.autoDismiss = true;
                              dialog.show();
                              return;
                          }
                      }
                  }
                  else {
                      // The stored bookmark is used, not the probe, because only the stored one
                      // carries startX and startY.
                      bookMark = (BookMark)BookMarkList.bookmarks.get(index2);
                      if(bookMark.pageIndex == 0) {
                          photoInfo.select = false;
                      }

                      BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                      ((ArrayList)activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                      // After a removal with maxCount 1, completion happens only if one bookmark
                      // still remains.
                      if(activity.maxCount == 1 && BookMarkList.bookmarks.size() == 1) {
                          activity.completeSelection();
                          return;
                      }

                      activity.updateItem(((GalleryItem)activity.galleryItems.get(i10)).image);
                      activity.refreshSelection();
                      if(!activity.slotMode) {
                          activity.refreshSlots();
                          return;
                      }
                  }
              }
          }
          else {
              return;
          }
      }
      else if(activity.maxCount != 1) {
          // With maxCount 1 a header tap is ignored.
          AluminumSelectImageActivity.onHeaderItemClick(activity, i10);
      }
  }

  /**
   * These handlers have empty bodies, so routing a click to one of them ignores it.
   */
  private final void ignoreItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void skipItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void discardItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void dropItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void emptyItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  private final void noOpItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {}

  // Each case removes the latest selection of the tapped photo on its screen.
  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        // dispatchType picks the screen, and host is cast to that screen's activity class. The two
        // must match, or the cast throws ClassCastException. The default case only calls super.
        // Every other case reacts only to taps on the view with id 0x7F0A04BF.
        switch(this.dispatchType) {
          case 3: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == 0x7F0A04BF) {
                  SinglePageSelectImageActivity activity = (SinglePageSelectImageActivity)this.host;
                  int index = ((GalleryItem)activity.galleryAdapter.getData().get(i10)).index;
                  if (activity.selectable) {
                      PhotoItem photoItem = null;
                      PhotoInfo photoInfo = null;
                      Long parentId;
                      // Same source rule as the item handler: album 0 uses the repository, any
                      // other album uses its pending page.
                      if (activity.albumIndex == 0) {
                          photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                          parentId = photoInfo.parentId;
                      } else {
                          photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                          parentId = photoItem.parentId;
                      }

                      int found = -1;
                      // The search runs from the end, so the most recent bookmark of this photo in
                      // this album is the one removed. A photo placed several times loses one use
                      // per tap.
                      for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                          if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                              found = i;
                              break;
                          }
                      }

                      BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                      if (bookMark.pageIndex == 0) {
                          // multiUses counts how many times the photo is placed. select is cleared
                          // only when the count reaches zero. Page items only lose a use and never
                          // touch select.
                          if (--photoInfo.multiUses == 0) {
                              photoInfo.select = false;
                          }
                      } else {
                          photoItem.multiUses--;
                      }
                      // The slot flag is cleared after removal using the bookmark's own row and
                      // column.
                      BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                      ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                      activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                      activity.refreshSelection();
                      if (!activity.slotMode) {
                          activity.refreshSlots();
                      }
                  }
              }
              return;
          }
          case 9: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == 0x7F0A04BF) {
                  GalleryActivity activity = (GalleryActivity)this.host;

                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  PhotoItem photoItem = null;
                  PhotoInfo photoInfo = null;
                  Long parentId;
                  // Unlike case 3, this case has no selectable check, so a tap always removes a
                  // use.
                  if (activity.albumIndex == 0) {
                      photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                      parentId = photoInfo.parentId;
                  } else {
                      photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                      parentId = photoItem.parentId;
                  }

                  int found = -1;
                  for(int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                      if(((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                          found = i;
                          break;
                      }
                  }

                  BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                  if(activity.albumIndex == 0) {
                      if(--photoInfo.multiUses == 0) {
                          photoInfo.select = false;
                      }
                  }
                  else {
                      photoItem.multiUses--;
                  }

                  BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                  ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                  activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                  activity.refreshSelection();
                  if(!activity.slotMode) {
                      activity.refreshSlots();
                      return;
                  }
              }
              return;
          }
          case 10: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == 0x7F0A04BF) {
                  LongStickerSelectImageActivity activity = (LongStickerSelectImageActivity)this.host;
                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  PhotoItem photoItem = null;
                  PhotoInfo photoInfo = null;
                  Long parentId;
                  if (activity.albumIndex == 0) {
                      photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                      parentId = photoInfo.parentId;
                  } else {
                      photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                      parentId = photoItem.parentId;
                  }

                  int found = -1;
                  for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                      if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                          found = i;
                          break;
                      }
                  }

                  BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                  if (bookMark.pageIndex == 0) {
                      if (--photoInfo.multiUses == 0) {
                          photoInfo.select = false;
                      }
                  } else {
                      photoItem.multiUses--;
                  }

                  BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                  ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                  activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                  activity.refreshSelection();
                  if (activity.slotMode) {
                      // In slotMode only the freed row and the slot panel are redrawn; otherwise
                      // all slots are refreshed.
                      activity.updateSlotRow(bookMark.startX);
                      activity.refreshSlotPanel();
                  } else {
                      activity.refreshSlots();
                  }
              }
              return;
            }
            case 16: {
              super.onItemChildClick(baseQuickAdapter, view, i10);
              if (view.getId() == 0x7F0A04BF) {
                  OutputSelectDuplicationImageActivity activity = (OutputSelectDuplicationImageActivity) this.host;
                  int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                  if (activity.selectable) {
                      PhotoItem photoItem = null;
                      PhotoInfo photoInfo = null;
                      Long parentId;
                      if (activity.albumIndex == 0) {
                          photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                          parentId = photoInfo.parentId;
                      } else {
                          photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                          parentId = photoItem.parentId;
                      }

                      int found = -1;
                      for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                          if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                              found = i;
                              break;
                          }
                      }
                      BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                      if (bookMark.pageIndex == 0) {
                          if (--photoInfo.multiUses == 0) {
                              photoInfo.select = false;
                          }
                      } else {
                          photoItem.multiUses--;
                      }
                      // This case removes through removeMatching, while the other cases use
                      // removeLast.
                      BookMarkList.removeMatching(BookMarkList.bookmarks, bookMark);
                      ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                      activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                      activity.refreshSelection();
                      if (!activity.slotMode) {
                          activity.refreshSlots();
                      } else {
                          // As in case 10, slotMode redraws only the freed row and the panel.
                          activity.updateSlotRow(bookMark.startX);
                          activity.refreshSlotPanel();
                      }
                  }
              }
            } return;
            // Any dispatchType without its own case only gets the base handling.
            default:
                super.onItemChildClick(baseQuickAdapter, view, i10);
                return;
            case 17: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == 0x7F0A04BF) {
                    PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    Long parentId;
                    if (activity.albumIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        parentId = photoInfo.parentId;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                        parentId = photoItem.parentId;
                    }

                    int found = -1;
                    for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                        if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                            found = i;
                            break;
                        }
                    }

                    BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.multiUses == 0) {
                            photoInfo.select = false;
                        }
                    } else {
                        photoItem.multiUses--;
                    }

                    // This screen clears no slot flag and refreshes the slots every time, whatever
                    // the mode.
                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                    activity.refreshSelection();
                    activity.refreshSlots();
                }
            }
            return;
            case 20: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == 0x7F0A04BF) {
                    SelectMainDuplicationActivity activity = (SelectMainDuplicationActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    // This case builds a fresh bookmark with only pageIndex and bookId set instead
                    // of looking up the stored one. It frees no slot and refreshes no slots.
                    BookMark bookMark = new BookMark();
                    bookMark.pageIndex = activity.albumIndex;
                    if (bookMark.pageIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        bookMark.bookId = photoInfo.parentId;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex)).items.elementAt(index);
                        bookMark.bookId = photoItem.parentId;
                    }

                    // The decrement runs on every tap of the child view, with no selectable check.
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.multiUses == 0) {
                            photoInfo.select = false;
                        }
                    } else {
                        photoItem.multiUses--;
                    }

                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                    activity.refreshSelection();
                }
            }
            return;
            case 21: {
                super.onItemChildClick(baseQuickAdapter, view, i10);
                if (view.getId() == 0x7F0A04BF) {
                    StickerSelectImageActivity activity = (StickerSelectImageActivity) this.host;
                    int index = ((GalleryItem) activity.galleryAdapter.getData().get(i10)).index;
                    PhotoInfo photoInfo = null;
                    PhotoItem photoItem = null;
                    Long parentId;

                    if (activity.albumIndex == 0) {
                        photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(index);
                        parentId = photoInfo.parentId;
                    } else {
                        photoItem = (PhotoItem) ((PageElements) BookMarkList.pending.elementAt(activity.albumIndex)).items.elementAt(index);
                        parentId = photoItem.parentId;
                    }

                    int found = -1;
                    for (int i = BookMarkList.bookmarks.size() - 1; i >= 0; --i) {
                        if (((BookMark) BookMarkList.bookmarks.get(i)).bookId.equals(parentId) && ((BookMark) BookMarkList.bookmarks.get(i)).pageIndex == activity.albumIndex) {
                            found = i;
                            break;
                        }
                    }

                    // From here the sticker case matches case 10: one use is removed, the slot is
                    // freed, and slotMode redraws only the freed row.
                    BookMark bookMark = (BookMark) BookMarkList.bookmarks.get(found);
                    if (bookMark.pageIndex == 0) {
                        if (--photoInfo.multiUses == 0) {
                            photoInfo.select = false;
                        }
                    } else {
                        photoItem.multiUses--;
                    }

                    BookMarkList.removeLast(BookMarkList.bookmarks, bookMark);
                    ((ArrayList) activity.slotFilled.get(bookMark.startX)).set(bookMark.startY, Boolean.FALSE);
                    activity.updateItem(((GalleryItem) activity.galleryItems.get(i10)).image);
                    activity.refreshSelection();
                    if (activity.slotMode) {
                        activity.updateSlotRow(bookMark.startX);
                        activity.refreshSlotPanel();
                    } else {
                        activity.refreshSlots();
                    }
                }
            }
            return;
        }
    }
}
