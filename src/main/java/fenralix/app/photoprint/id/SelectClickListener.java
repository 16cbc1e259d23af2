/*
 * Handles clicks on the photo selection screen. Codes 0 and 1 run the same steps: the folder row's
 * Integer tag becomes folderIndex, the folder list and panel are hidden, the photo area shown and
 * visibleIndexes rebuilt from PhotoRepository.photos, with a negative index meaning every photo
 * and any other only those whose dirId matches, before the list restarts at position 0. Any other
 * code removes the tagged BookMark from the selection, clears that photo's selected flag and
 * redraws the selection.
 */
package fenralix.app.photoprint.id;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

public final class SelectClickListener implements View.OnClickListener {

    /** 액티비티 */
    public final SelectMainActivity activity;

    /** 액션 */
    public final int action;

    /** 생성자 */
    public SelectClickListener(SelectMainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * 클릭
     * @param view 클릭한 뷰
     */
    @Override
    public final void onClick(View view) {

        switch (this.action) {
            case 0: {

                // The tag must be an Integer; unboxing a null tag throws.
                activity.folderIndex = (Integer) view.getTag();

                activity.folderList.setVisibility(View.GONE);

                ImageView header = activity.findViewById(R.id.header);
                if (header != null) {
                    header.setImageResource(R.drawable.flashphoto);
                }

                activity.photoContainer.setVisibility(View.VISIBLE);

                RelativeLayout relativeLayout = activity.findViewById(R.id.memo_frame);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                activity.folderPanel.setVisibility(View.GONE);

                if (activity.folderIndex >= 0) {

                    activity.currentFolder = PhotoRepository.findDirectory(activity.folderIndex);
                    // An unknown folder id returns after the views were already switched, leaving
                    // the title and visibleIndexes as they were.
                    if (activity.currentFolder == null) {
                        return;
                    }
                    activity.titleView.setText(activity.currentFolder.name);
                }
                else {
                    activity.titleView.setText("\ubaa8\ub4e0 \uc0ac\uc9c4");
                }

                // visibleIndexes holds positions in PhotoRepository.photos, e.g. matching photos
                // at positions 0 and 4 give [0, 4].
                activity.visibleIndexes.clear();

                int length = PhotoRepository.photos.size();
                for (int i = 0; i < length; i++) {

                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(i);
                    if (activity.folderIndex < 0) {
                        activity.visibleIndexes.add(Integer.valueOf(i));
                    }
                    else {
                        if (photoInfo.dirId == activity.folderIndex) {
                            activity.visibleIndexes.add(Integer.valueOf(i));
                        }
                    }
                }

                // Loading flag and position are reset before showPhotos so the list draws from the
                // top.
                activity.isLoading = false;

                activity.currentPosition = 0;
                activity.recyclerView.scrollToPosition(0);

                activity.showPhotos(activity.listAdapter);

                return;
            }
            // Same steps as case 0; change both together.
            case 1: {

                activity.folderIndex = (Integer) view.getTag();

                activity.folderList.setVisibility(View.GONE);

                ImageView header = activity.findViewById(R.id.header);
                if (header != null) {
                    header.setImageResource(R.drawable.flashphoto);
                }

                activity.photoContainer.setVisibility(View.VISIBLE);

                RelativeLayout relativeLayout = activity.findViewById(R.id.memo_frame);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }

                activity.folderPanel.setVisibility(View.GONE);

                if (activity.folderIndex >= 0) {

                    activity.currentFolder = PhotoRepository.findDirectory(activity.folderIndex);
                    if (activity.currentFolder == null) {
                        return;
                    }
                    activity.titleView.setText(activity.currentFolder.name);
                }
                else {
                    activity.titleView.setText("\ubaa8\ub4e0 \uc0ac\uc9c4");
                }

                activity.visibleIndexes.clear();

                int length = PhotoRepository.photos.size();
                for (int i = 0; i < length; i++) {

                    PhotoInfo photoInfo = (PhotoInfo) PhotoRepository.photos.elementAt(i);
                    if (activity.folderIndex < 0) {
                        activity.visibleIndexes.add(Integer.valueOf(i));
                    }
                    else {
                        if (photoInfo.dirId == activity.folderIndex) {
                            activity.visibleIndexes.add(Integer.valueOf(i));
                        }
                    }
                }

                activity.isLoading = false;

                activity.currentPosition = 0;
                activity.recyclerView.scrollToPosition(0);

                activity.showPhotos(activity.listAdapter);

                return;
            }
            default:

                BookMark bookMark = (BookMark) view.getTag();

                ArrayList<BookMark> bookMarks = BookMarkList.bookmarks;
                // The entry leaves the selection list first, then the photo's own flag is cleared.
                BookMarkList.removeMatching(bookMarks, bookMark);

                PhotoItem photoItem;
                if (bookMark.pageIndex == 0) {

                    PhotoInfo photoInfo = PhotoRepository.findPhoto(bookMark.bookId);
                    photoInfo.selected = false;
                    // The gallery cell is found through the photo's galleryIndex and refreshed by
                    // its path.
                    activity.updateGalleryItem(((GalleryItem) activity.galleryItems.get(photoInfo.galleryIndex)).path);
                }
                else {

                    PageElements pageElements = (PageElements) BookMarkList.pending.elementAt(bookMark.pageIndex);
                    // bookId is used directly as an index into the page's elements list.
                    photoItem = (PhotoItem) pageElements.elements.get(bookMark.bookId.intValue());
                    photoItem.setSelected(false);
                }

                // Runs after either branch so the selection display matches the list.
                activity.updateSelection();
        }
    }
}
