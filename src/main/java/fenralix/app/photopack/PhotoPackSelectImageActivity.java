/*
 * Photo picker for a pack, built on PhotoPrintHostActivity through setUp with ActivityHolder type
 * 17. It opens on the folder list with the photo area hidden; a first folder pick goes through
 * PhotoPackClickListener 0, and reopening the list from the title goes through listener 1.
 * photoIndexList holds positions in PhotoRepository.photos that applySort orders before showing,
 * and every slot change rebuilds the row of picked photos with a remove button for each.
 */
package fenralix.app.photopack;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.R;
import fenralix.app.gallery.GalleryItem;
import fenralix.app.photoprint.PhotoDirectory;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 17): the photo pack's photos, from a folder chosen in the folder list
 * (PhotoPackClickListener 0), sorted newest or oldest first (PhotoPackDialogClickListener).
 */
public class PhotoPackSelectImageActivity extends PhotoPrintHostActivity {
    /** How many photos the pack takes. */
    public static int maxCount;
    /** Set once the page shown was changed from the page list (DownloadListLoader). */
    public boolean indexChanged;
    /** The folder shown (negative: all photos) and the places of its photos in PhotoRepository.photos. */
    public int selectedThemeIndex = -1;
    public PhotoDirectory selectedTheme;
    public final ArrayList<Integer> photoIndexList = new ArrayList<>();
    public boolean isLastPage;
    /** 0 newest first, 1 oldest first. */
    public int sortType;
    public View themeListView;
    public View themeListBackground;
    public View photoListLayout;
    public View sortButton;
    public View selectAllButton;
    public TextView titleText;
    public RecyclerView photoRecyclerView;

    /** Shows the page at index. */
    public static void selectIndex(PhotoPackSelectImageActivity activity, int index) {
        // currentPage is set before listPhotos so the listing reads the new page.
        activity.currentPage = index;
        activity.listPhotos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 17));
        // Copied after setUp into a static, so it can be read through the class.
        maxCount = requiredCount;
        themeListView = findViewById(R.id.folder_list);
        themeListBackground = findViewById(R.id.folder_panel);
        photoListLayout = findViewById(R.id.photo_container);
        titleText = findViewById(R.id.folder_title);
        photoRecyclerView = recyclerView;
        sortButton = findViewById(R.id.select_sort);
        selectAllButton = findViewById(R.id.select_all);
        sortButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setItems(new String[]{"최신순", "오래된순"}, new PhotoPackDialogClickListener(this)).show());
        selectAllButton.setOnClickListener(v -> selectAll(3));
        titleText.setOnClickListener(v -> {
            themeListBackground.setVisibility(View.VISIBLE);
            themeListView.setVisibility(View.VISIBLE);
            showFolders(new PhotoPackClickListener(this, 1));
        });
        // On entry the folder panel is shown and the photo area is invisible.
        themeListBackground.setVisibility(View.VISIBLE);
        themeListView.setVisibility(View.VISIBLE);
        photoListLayout.setVisibility(View.INVISIBLE);
        titleText.setText("폴더 선택");
        // Listener 0 serves the first choice; the title uses listener 1 for later changes.
        showFolders(new PhotoPackClickListener(this, 0));
    }

    /** Shows the folder's photos in the sort order. */
    public void applySort(int which) {
        // PhotoRepository lists the newest first.
        Collections.sort(photoIndexList);
        // Ascending positions mean newest first, so which 0 keeps them and which 1 reverses them:
        // [5, 2, 9] becomes [2, 5, 9] or [9, 5, 2].
        if (which == 1) {
            Collections.reverse(photoIndexList);
        }
        showIndexes(photoIndexList);
    }

    /** The slots, and the picks listed under the grid, each a button that removes it (PhotoPackClickListener 2). */
    @Override
    public void goToNextSlot() {
        super.goToNextSlot();
        LinearLayout list = findViewById(R.id.selected_list);
        // Cleared and rebuilt from the bookmarks on every slot change, so the row matches the
        // picks.
        list.removeAllViews();
        for (BookMark mark : BookMarkList.bookmarks) {
            Button remove = new Button(this);
            // A bookmark on page 0 is labelled with its photo's file name, found through
            // PhotoRepository; any other is labelled with its bookId.
            remove.setText((mark.pageIndex == 0 ? new File(PhotoRepository.findPhoto(mark.bookId).path).getName() : "" + mark.bookId) + " ✕");
            // The tag tells listener 2 which bookmark to remove.
            remove.setTag(mark);
            remove.setOnClickListener(new PhotoPackClickListener(this, 2));
            list.addView(remove);
        }
    }

    public void refreshItem(String path) {
        onImageSelected(path);
    }

    public void updateSelectedCount() {
        refreshAdapter();
    }

    public void refreshSelectedList() {
        goToNextSlot();
    }

    /** A photo of an album was copied to the device: the picks are shown again. */
    public void onPhotosLoaded() {
        // The count is refreshed before the list is rebuilt.
        updateSelectedCount();
        refreshSelectedList();
    }
}
