/*
 * Changes the shared BookMarkList.bookmarks and PhotoRepository state, then redraws ImageActivity
 * so that the strip and the grid agree.
 */
package fenralix.app.photoprint.id;

import android.view.View;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

/** A picked photo's delete button in ImageActivity's strip: drops the pick and shows the rest. */
public final class RemovePhotoListener implements View.OnClickListener {
    public final ImageActivity activity;
    public final BookMark bookmark;

    public RemovePhotoListener(ImageActivity activity, BookMark bookmark) {
        this.activity = activity;
        this.bookmark = bookmark;
    }

    @Override
    public void onClick(View v) {
        BookMarkList.removeMatching(BookMarkList.bookmarks, bookmark);
        // Only a bookmark on page 0 clears the photo's selected mark in the repository; if the
        // photo is not found there, that step is skipped.
        if (bookmark.pageIndex == 0) {
            PhotoInfo photo = PhotoRepository.findPhoto(bookmark.bookId);
            if (photo != null) {
                photo.selected = false;
            }
        }
        // The views are refreshed first, then the adapter, so the grid redraws from the changed
        // state.
        activity.refreshViews();
        activity.adapter.notifyDataSetChanged();
    }
}
