/*
 * Handles taps on the photo-selection screen. Modes 0 and 1 open a photo group. They hide the
 * group list, show the photo list and set the title. They then rebuild the activity's
 * visiblePositions from the shared PhotoRepository, reset paging and reapply the current sort. Any
 * other mode undoes one pick: the BookMark stored as the view's tag is removed from the shared
 * bookmark list and its grid check is cleared, then the grid is redrawn and the screen moves to
 * the next slot.
 */
package fenralix.app.dicabook;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Vector;

import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

public final class DicaBookImageClickListener implements View.OnClickListener {
    public final int mode;

    public final DicaBookSelectImageActivity activity;

    /*
     * mode
     * 0, 1: show the photos of the tapped group
     * other: remove the tapped selection
     */
    public DicaBookImageClickListener(DicaBookSelectImageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode) {
            case 0:
            case 1: {
                // The group id is read from the tapped view's tag, so the view must carry an
                // Integer tag; a negative id means no group filter.
                activity.selectedGroupId = (Integer) v.getTag();

                activity.groupListView.setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.dbsia_category_toggle_image)).setImageResource(
                        R.drawable.paper_hicon_folder_open);

                activity.photoListView.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.dbsia_category_name_panel).setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);

                // A non-negative id must resolve to a directory; if it does not, the method
                // returns with the panels already switched but the old title and positions left
                // unchanged.
                if (activity.selectedGroupId >= 0) {
                    activity.currentGroup = PhotoRepository.findDirectory(activity.selectedGroupId);
                    if (activity.currentGroup == null) {
                        return;
                    }

                    activity.titleText.setText(activity.currentGroup.name);
                } else {
                    // With a negative id a fixed title is shown, and the loop below lists every
                    // photo position.
                    activity.titleText.setText("모든 사진");
                }

                // visiblePositions holds indexes into PhotoRepository.photos, not photo objects;
                // e.g. photos in dirs [3, 5, 3] with group 3 selected give [0, 2], and with group
                // -1 give [0, 1, 2].
                activity.visiblePositions.clear();
                for (int i = 0, j = PhotoRepository.photos.size(); i < j; i++) {
                    PhotoInfo p = (PhotoInfo) PhotoRepository.photos.elementAt(i);
                    if (activity.selectedGroupId < 0) {
                        activity.visiblePositions.add(i);
                        continue;
                    }

                    if (p.dirId == activity.selectedGroupId) {
                        activity.visiblePositions.add(i);
                    }
                }

                // Paging restarts at page 0 and the list scrolls to the top before the sort is
                // applied to the new position set.
                activity.loading = false;
                activity.currentPage = 0;

                activity.photoRecycler.scrollToPosition(0);
                activity.applySortMode(activity.sortMode);

                break;
            }
            default: {
                BookMark selectionTag = (BookMark) v.getTag();
                // The tag's startX and startY were set when the pick was confirmed and index
                // checkStates as row then column, so that same cell is cleared after the bookmark
                // is removed.
                BookMarkList.removeMatching(BookMarkList.bookmarks, selectionTag);
                ((ArrayList) activity.checkStates.get(selectionTag.startX)).set(selectionTag.startY, false);

                // pageIndex 0 means bookId names a single photo, which is unmarked and whose
                // gallery path is passed to onImageSelected; other values index
                // BookMarkList.pending, with bookId as the element position.
                if (selectionTag.pageIndex == 0) {
                    PhotoInfo photo = PhotoRepository.findPhoto(selectionTag.bookId);
                    photo.selected = false;

                    activity.onImageSelected(((GalleryItem) activity.galleryItems.get(photo.galleryIndex)).path);
                } else {
                    PageElements photoGroup = (PageElements) BookMarkList.pending.elementAt(selectionTag.pageIndex);
                    PhotoItem photoItem = (PhotoItem) photoGroup.elements.get(selectionTag.bookId.intValue());
                    photoItem.getClass();
                }

                Vector vector = DicaBookSelectImageActivity.tempList;

                // The adapter is redrawn so the cleared check shows, then the cursor moves to the
                // next slot.
                activity.refreshAdapter();
                activity.goToNextSlot();

                break;
            }
        }

    }
}
