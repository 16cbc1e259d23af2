/*
 * When a confirm dialog closes, commits a pending photo choice only if the user confirmed. It adds
 * a use to the photo, appends the bookmark to the shared list, and tells the host activity about
 * the image. kind picks the host: 0 for PhotoPackSelectImageActivity, anything else for
 * SelectMainDuplicationActivity. The dialog must be a ConfirmDialogInterface and itemListener an
 * ActivityHolder, since both are cast.
 */
package fenralix.app.photopack;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;

import app.delivery.ConfirmDialogInterface;

import selection.ActivityHolder;

import android.content.DialogInterface;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.id.SelectMainDuplicationActivity;

public final class PhotoPackDismissListener implements DialogInterface.OnDismissListener
{
  public final int kind;
  public final OnItemClickListener itemListener;
  public final BookMark item;
  public final PhotoInfo photo;
  public final PhotoItem setInfo;
  public final String name;
  public final int position;
  
  public PhotoPackDismissListener(OnItemClickListener listener, BookMark mark, PhotoInfo photoInfo, PhotoItem photoItem, String path, int position, int pos)
  {
    this.kind = pos;
    this.itemListener = listener;
    this.item = mark;
    this.photo = photoInfo;
    this.setInfo = photoItem;
    this.name = path;
    this.position = position;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    switch (kind) {
      case 0:
        if (((ConfirmDialogInterface) dialog).confirmed) {
          // Page index 0 counts the use against the repository photo, which is also marked
          // selected. Other pages count it against the PhotoItem.
          if (item.pageIndex == 0) {
            photo.selected = true;
            photo.useCount += 1;
          } else {
            setInfo.useCount += 1;
          }
          BookMark mark = item;
          // startY records the index the mark is about to get; for example, 3 when three bookmarks
          // already exist.
          mark.startY = BookMarkList.bookmarks.size();
          BookMarkList.bookmarks.add(mark);
          PhotoPackSelectImageActivity act = (PhotoPackSelectImageActivity)((ActivityHolder) itemListener).host;
          // In selectMode 1 an id-photo record is also built. It keeps its default path when name
          // is null, and its rotation is loaded before it is added.
          if (act.selectMode == 1) {
            fenralix.app.photoprint.id.PhotoInfo info = new fenralix.app.photoprint.id.PhotoInfo();
            String path = name;
            if (path != null) {
              info.path = path;
            }
            info.id = mark.bookId;
            info.loadRotation();
            act.addIdPhoto(info);
          }
          // position indexes the host's galleryItems, so it must still be in range when the dialog
          // closes.
          act.onImageSelected(act.galleryItems.get(position).path);
          act.refreshAdapter();
        }
        break;
      default:
        if (((ConfirmDialogInterface) dialog).confirmed) {
          if (item.pageIndex == 0) {
            photo.selected = true;
            photo.useCount += 1;
          } else {
            setInfo.useCount += 1;
          }
          BookMark mark = item;
          mark.startY = BookMarkList.bookmarks.size();
          BookMarkList.bookmarks.add(mark);
          SelectMainDuplicationActivity act = (SelectMainDuplicationActivity)((ActivityHolder)itemListener).host;
          if (act.selectMode == 1) {
            fenralix.app.photoprint.id.PhotoInfo info = new fenralix.app.photoprint.id.PhotoInfo();
            String path = name;
            if (path != null) {
              info.path = path;
            }
            info.id = mark.bookId;
            info.loadRotation();
            act.addIdPhoto(info);
          }
          act.onImageSelected(act.galleryItems.get(position).path);
          // This host moves on to its next slot instead of refreshing an adapter.
          act.goToNextSlot();
        }
        break;
    }
  }
}
