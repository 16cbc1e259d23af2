/*
 * Sets up the photo pick shared through PhotoPrintHostActivity with ActivityHolder type 6 and step
 * mode 0, and opens on the folder panel with a DicaBookImageClickListener of kind 0. Done and back
 * both go through one yes/no ConfirmDialog, whose answer DicaBookActivityDismissListener handles
 * by mode. The shown folder's photo positions live in visiblePositions. applySortMode reorders
 * that list in place and hands it to showIndexes, so the list order and the shown order stay the
 * same.
 */
package fenralix.app.dicabook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import app.delivery.ConfirmDialog;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoDirectory;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 6): the photos of a folder chosen in the folder list
 * (DicaBookImageClickListener 0), newest or oldest first (sortMode). Done and back ask first
 * (DicaBookActivityDismissListener 0 and 1).
 */
public class DicaBookSelectImageActivity extends PhotoPrintHostActivity {
    /** Album photos copied for this screen. */
    public static final Vector tempList = new Vector();
    /** The folder shown (negative: all photos) and the places of its photos in PhotoRepository.photos. */
    public int selectedGroupId = -1;
    public PhotoDirectory currentGroup;
    /**
     * Sorted in place by applySortMode, so after each call its order is the order on screen.
     */
    public final ArrayList<Integer> visiblePositions = new ArrayList<>();
    /** 0 newest first, 1 oldest first. */
    public int sortMode;
    public boolean loading;
    public View groupListView;
    public View photoListView;
    public View emptyView;
    public TextView titleText;
    public RecyclerView photoRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Type 6 selects this screen's click handling in the shared base; the pro and simple books
        // pass 7 and 8.
        setUp(new ActivityHolder(this, 6));
        groupListView = findViewById(R.id.folder_panel);
        photoListView = findViewById(R.id.photo_container);
        emptyView = findViewById(R.id.select_empty);
        titleText = findViewById(R.id.folder_title);
        photoRecycler = recyclerView;
        // Both the folder list and its panel are made visible, so the screen opens on folders
        // rather than on photos.
        findViewById(R.id.folder_list).setVisibility(View.VISIBLE);
        groupListView.setVisibility(View.VISIBLE);
        showFolders(new DicaBookImageClickListener(this, 0));
    }

    /** Asks whether to make the book of the picked photos (예: finishSelection). */
    @Override
    protected void done() {
        ask("선택한 사진으로 포토북을 만드시겠습니까?", 0);
    }

    /** Asks whether to stop making the book (예: back to the design list). */
    @Override
    public void onBackPressed() {
        ask("포토북 만들기를 그만두시겠습니까?", 1);
    }

    /** A yes/no question whose answer DicaBookActivityDismissListener acts on (mode 0: done; 1: stop). */
    private void ask(String message, int mode) {
        // The yes and no labels are the third and fourth arguments; the answer is read by the
        // dismiss listener, so the mode passed here decides what a yes does.
        ConfirmDialog dialog = new ConfirmDialog(this, message, "예", "아니오");
        dialog.setOnDismissListener(new DicaBookActivityDismissListener(this, mode));
        dialog.show();
    }

    @Override
    protected int stepMode() {
        return 0;
    }

    /** A folder header's tap adds its photos one at a time (BackgroundTask 6). */
    public static void toggleItem(DicaBookSelectImageActivity activity, int position) {
        // 6 is this screen's BackgroundTask kind; the pro and simple books pass 12 and 17 for the
        // same action.
        activity.addFolder(position, 6);
    }

    /** Shows the folder's photos in the sort order. */
    public void applySortMode(int mode) {
        sortMode = mode;
        // PhotoRepository lists the newest first.
        Collections.sort(visiblePositions);
        // Any mode other than 1 shows newest first, though sortMode keeps whatever value was
        // passed.
        if (mode == 1) {
            Collections.reverse(visiblePositions);
        }
        showIndexes(visiblePositions);
    }
}
