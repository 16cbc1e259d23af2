/*
 * Runs the folder-then-photo flow on top of PhotoPrintHostActivity. onCreate marks the screen as
 * loading and posts message 0 to loadCheckHandler; the SelectMessageCallback instances on that
 * handler and on layoutHandler carry the flow from there. A folder tap reaches showPhotos, which
 * for an ID photo hands off to ImageActivity instead of filling the grid. onActivityResult then
 * returns to the folder list, finishes a multi-photo selection, or turns a single pick into a
 * photo for onPhotoSelected.
 */
package fenralix.app.photoprint.id;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import app.book.BookMarkList;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoDirectory;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import fenralix.app.photoprint.PhotoRepository;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 19): first the list of folders (all photos, then each folder), once the
 * photos are loaded and the grid has a size (SelectMessageCallback); a folder (SelectClickListener 0) shows its
 * photos to pick from. For an ID photo (TYPE_PRODUCT 3) a folder (SelectClickListener 1) opens the ID photo picker,
 * ImageActivity, on it, and its pick is handed on.
 */
public class SelectMainActivity extends PhotoPrintHostActivity {
    /**
     * The request code used for ImageActivity; onActivityResult ignores any other code.
     */
    static final int ID_PICK = 12;
    /** The photo check notice offers "don't show again". */
    public boolean dontShowAgain;
    /** The folder shown (negative: all photos), and the places of its photos in PhotoRepository.photos. */
    public int folderIndex = -1;
    public PhotoDirectory currentFolder;
    public final ArrayList<Integer> visibleIndexes = new ArrayList<>();
    public View folderList;
    public View folderPanel;
    public View photoContainer;
    public View progressView;
    public TextView titleView;
    public BaseQuickAdapter listAdapter;
    public boolean isLoading;
    public int currentPosition;
    /**
     * Both handlers run on the main looper, so their callbacks may touch views; they differ only
     * in the callback's mode.
     */
    public final Handler loadCheckHandler = new Handler(Looper.getMainLooper(), new SelectMessageCallback(this, 0));
    public final Handler layoutHandler = new Handler(Looper.getMainLooper(), new SelectMessageCallback(this, 1));
    public final Handler progressHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(new ActivityHolder(this, 19));
        listAdapter = galleryAdapter;
        folderList = findViewById(R.id.folder_list);
        folderPanel = findViewById(R.id.folder_panel);
        photoContainer = findViewById(R.id.photo_container);
        progressView = findViewById(R.id.main_progress);
        titleView = findViewById(R.id.folder_title);
        // isLoading stays true, with the spinner shown, until showContent clears it.
        isLoading = true;
        progressView.setVisibility(View.VISIBLE);
        // The device's photos were read as the screen started: all of them are loaded.
        loadedCount = totalCount = PhotoRepository.photos.size();
        // An empty message starts the wait; what follows it is handled by SelectMessageCallback
        // mode 0.
        loadCheckHandler.sendEmptyMessage(0);
    }

    /** The grid waits behind the folder list, which shows the title. */
    public void initLayout() {
        folderPanel.setVisibility(View.VISIBLE);
        photoContainer.setVisibility(View.INVISIBLE);
        titleView.setText("폴더 선택");
    }

    /** One row a folder, all photos first; a tap shows its photos. */
    public void initList() {
        // The listener uses mode 1 for an ID photo and 0 otherwise; the product type is read from
        // the intent on every call.
        showFolders(new SelectClickListener(this, idPhoto() ? 1 : 0));
    }

    private boolean idPhoto() {
        // A missing TYPE_PRODUCT reads as 0, so a launch without it is never treated as an ID
        // photo.
        return getIntent().getIntExtra("TYPE_PRODUCT", 0) == 3;
    }

    public void showContent() {
        isLoading = false;
        folderList.setVisibility(View.VISIBLE);
    }

    /** Shows the photos of visibleIndexes in the grid. */
    public void showPhotos(BaseQuickAdapter adapter) {
        // A negative folderIndex (all photos) never opens ImageActivity, even for an ID photo; it
        // fills the grid as for other products.
        if (idPhoto() && folderIndex >= 0) {
            // The new intent copies this one's extras, so TYPE_PRODUCT and the others reach
            // ImageActivity along with the folder index.
            startActivityForResult(new Intent(getIntent()).setClass(this, ImageActivity.class).putExtra("SEL_DIR_ID", folderIndex), ID_PICK);
            return;
        }
        showIndexes(visibleIndexes);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ID pick's result is handled here; every other request is left to the base
        // class, which was called above.
        if (requestCode != ID_PICK) {
            return;
        }
        if (resultCode != RESULT_OK) {
            // Back on the folder list.
            initLayout();
            showContent();
            return;
        }
        // When more than one photo is required, finishSelection takes the picks made in
        // ImageActivity as a whole.
        if (requiredCount > 1) {
            finishSelection();
            return;
        }
        // For a single photo, the first bookmark's bookId finds the picked photo. Its path and id
        // go into a fresh PhotoInfo, whose rotation is loaded before it is handed to
        // onPhotoSelected.
        fenralix.app.photoprint.PhotoInfo picked = PhotoRepository.findPhoto(BookMarkList.bookmarks.get(0).bookId);
        PhotoInfo photo = new PhotoInfo();
        photo.path = picked.path;
        photo.id = picked.id;
        photo.loadRotation();
        onPhotoSelected(photo);
    }

    /** Opens the folder of this row of the folder list. */
    public void setSelection(int position) {
        ((LinearLayout) folderList).getChildAt(position).performClick();
    }

    public void updateGalleryItem(String path) {
        onImageSelected(path);
    }

    public void updateSelection() {
        refreshAdapter();
        goToNextSlot();
    }
}
