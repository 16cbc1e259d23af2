/*
 * Handles clicks on the photo-pack screens; the mode fixed at construction chooses the action.
 * Modes 0 and 1 both pick a theme directory, or all photos, on PhotoPackSelectImageActivity. They
 * switch from the theme list to the photo grid, rebuild the list of repository indices shown, and
 * re-sort it. Mode 2 removes a selected photo's bookmark and releases one use of the photo. Any
 * other mode closes PhotoPackDetailViewActivity. The view's tag carries the argument: an Integer
 * directory index for modes 0 and 1, and a BookMark for mode 2.
 */
package fenralix.app.photopack;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import app.book.PhotoItem;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

public final class PhotoPackClickListener implements View.OnClickListener {
    public final int mode;
    public final BaseActivity owner;

    public PhotoPackClickListener(BaseActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity context = owner;
        switch (mode) {
            case 0: {
                // A negative tag means no single directory, so every photo is listed under a fixed
                // title.
                int tag = (Integer) view.getTag();
                PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) context;
                activity.selectedThemeIndex = tag;
                activity.themeListView.setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.header)).setImageResource(R.drawable.flashphoto);
                activity.photoListLayout.setVisibility(View.VISIBLE);
                activity.sortButton.setVisibility(View.VISIBLE);
                activity.selectAllButton.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.memo_frame).setVisibility(View.VISIBLE);
                activity.themeListBackground.setVisibility(View.GONE);
                if (activity.selectedThemeIndex >= 0) {
                    // If no directory matches the index, the method returns here. The views have
                    // already been switched, but the photo list is not rebuilt, so the previous
                    // list stays in place.
                    activity.selectedTheme = PhotoRepository.findDirectory(activity.selectedThemeIndex);
                    if (activity.selectedTheme == null) return;
                    String themeName = activity.selectedTheme.name;
                    activity.titleText.setText(themeName);
                } else {
                    activity.titleText.setText("\ubaa8\ub4e0 \uc0ac\uc9c4");
                }
                activity.photoIndexList.clear();
                int size = PhotoRepository.photos.size();
                // photoIndexList holds indices into PhotoRepository.photos, not the photos
                // themselves. For example, with photos in directories [2, 5, 2] and tag 2, the
                // list becomes [0, 2].
                for (int i = 0; i < size; i++) {
                    PhotoInfo photo = (PhotoInfo) PhotoRepository.photos.elementAt(i);
                    if (activity.selectedThemeIndex < 0) {
                        activity.photoIndexList.add(Integer.valueOf(i));
                    } else if (photo.dirId == activity.selectedThemeIndex) {
                        activity.photoIndexList.add(Integer.valueOf(i));
                    }
                }
                // Paging restarts at page 0 and the grid scrolls to the top. Then applySort
                // reorders the new list using the current sortType.
                activity.isLastPage = false;
                activity.currentPage = 0;
                activity.photoRecyclerView.scrollToPosition(0);
                activity.applySort(activity.sortType);
                break;
            }
            case 1: {
                // Runs the same steps as mode 0, with the same negative-tag and missing-directory
                // handling.
                int tag = (Integer) view.getTag();
                PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) context;
                activity.selectedThemeIndex = tag;
                activity.themeListView.setVisibility(View.GONE);
                ((ImageView) activity.findViewById(R.id.header)).setImageResource(R.drawable.flashphoto);
                activity.photoListLayout.setVisibility(View.VISIBLE);
                activity.sortButton.setVisibility(View.VISIBLE);
                activity.selectAllButton.setVisibility(View.VISIBLE);
                activity.findViewById(R.id.memo_frame).setVisibility(View.VISIBLE);
                activity.themeListBackground.setVisibility(View.GONE);
                if (activity.selectedThemeIndex >= 0) {
                    activity.selectedTheme = PhotoRepository.findDirectory(activity.selectedThemeIndex);
                    if (activity.selectedTheme == null) return;
                    String themeName = activity.selectedTheme.name;
                    activity.titleText.setText(themeName);
                } else {
                    activity.titleText.setText("\ubaa8\ub4e0 \uc0ac\uc9c4");
                }
                activity.photoIndexList.clear();
                int size = PhotoRepository.photos.size();
                for (int i = 0; i < size; i++) {
                    PhotoInfo photo = (PhotoInfo) PhotoRepository.photos.elementAt(i);
                    if (activity.selectedThemeIndex < 0) {
                        activity.photoIndexList.add(Integer.valueOf(i));
                    } else if (photo.dirId == activity.selectedThemeIndex) {
                        activity.photoIndexList.add(Integer.valueOf(i));
                    }
                }
                activity.isLastPage = false;
                activity.currentPage = 0;
                activity.photoRecyclerView.scrollToPosition(0);
                activity.applySort(activity.sortType);
                break;
            }
            case 2: {
                BookMark mark = (BookMark) view.getTag();
                // The bookmark is taken out of the shared list first, and then the use it held is
                // released.
                BookMarkList.removeMatching(BookMarkList.bookmarks, mark);
                int pageIndex = mark.pageIndex;
                PhotoPackSelectImageActivity activity = (PhotoPackSelectImageActivity) context;
                // Page index 0 marks a photo from the repository, found by the bookmark's bookId.
                // The photo stays selected until its use count reaches 0; a photo used twice needs
                // two removals.
                if (pageIndex == 0) {
                    PhotoInfo photo = PhotoRepository.findPhoto(mark.bookId);
                    int copies = photo.useCount - 1;
                    photo.useCount = copies;
                    if (copies == 0) {
                        photo.selected = false;
                    }
                    try {
                        // Any exception while looking up or refreshing the gallery item is
                        // ignored, so the selected count and list below are still updated.
                        activity.refreshItem(activity.galleryItems.get(photo.galleryIndex).path);
                    } catch (Exception ex) {
                    }
                } else {
                    ((PhotoItem) ((PageElements) BookMarkList.pending.elementAt(pageIndex)).elements.get(mark.bookId.intValue())).useCount--;
                }
                activity.updateSelectedCount();
                activity.refreshSelectedList();
                break;
            }
            default: {
                Activity activity = (PhotoPackDetailViewActivity) context;
                activity.finish();
                // Passing 0 for both animations closes the detail screen without a transition.
                activity.overridePendingTransition(0, 0);
                break;
            }
        }
    }
}
