/*
 * The dismiss listener for the photo check notice. On confirm it marks the photo and its bookmark
 * picked, adds the bookmark to the global list and has the host screen show the photo, refresh and
 * move to the next slot. Mode 0 also counts one more use and places the bookmark in the gallery's
 * first free slot. Other modes only add the bookmark.
 */
package fenralix.app.gallery;

import android.content.DialogInterface;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PhotoItem;
import app.delivery.ConfirmDialogInterface;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * When the photo check notice of a gallery-style screen is confirmed, picks the photo anyway: mode 0
 * the gallery screen (a use more, in its free slot), 1 the photo print screen, 2 the Airo book screen.
 */
public final class GalleryDismissListener implements DialogInterface.OnDismissListener {
    public final OnItemClickListener clickListener;
    public final BookMark bookMark;
    public final PhotoInfo photoInfo;
    public final PhotoItem photoItem;
    public final int position;
    public final int mode;

    public GalleryDismissListener(OnItemClickListener clickListener, BookMark bookMark, PhotoInfo photoInfo,
                                  PhotoItem photoItem, int position, int mode) {
        this.clickListener = clickListener;
        this.bookMark = bookMark;
        this.photoInfo = photoInfo;
        this.photoItem = photoItem;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dismissal without confirming leaves every photo, bookmark and slot unchanged.
        if (!((ConfirmDialogInterface) dialog).confirmed) return;
        // The host screen is reached through the click listener, which must be an ActivityHolder.
        PhotoPrintHostActivity activity = ((ActivityHolder) clickListener).host;
        // Page index 0 updates photoInfo, and any other page updates photoItem instead.
        if (bookMark.pageIndex == 0) {
            photoInfo.selected = true;
        }
        bookMark.checked = true;
        if (mode == 0) {
            if (bookMark.pageIndex == 0) {
                photoInfo.useCount++;
            } else {
                photoItem.useCount++;
            }
            GalleryActivity gallery = (GalleryActivity) activity;
            // The free slot is found before it is marked taken; marking first would make the
            // search skip past it.
            bookMark.startX = gallery.findFreeX();
            bookMark.startY = gallery.findFreeY();
            activity.selectedFlags.get(bookMark.startX).set(bookMark.startY, true);
        }
        // The bookmark joins the list only after its slot is set, so readers of the list see the
        // final position.
        BookMarkList.bookmarks.add(bookMark);
        activity.onImageSelected(activity.galleryItems.get(position).path);
        activity.refreshAdapter();
        activity.goToNextSlot();
    }
}
