package fenralix.app.dicabook;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import fenralix.app.R;
import fenralix.app.photoprint.PhotoDirectory;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import selection.ActivityHolder;

/**
 * Photo select screen (click handler type 6): the photos of a folder chosen in the folder list
 * (DicaBookImageClickListener 0), newest or oldest first (sortMode).
 */
public class DicaBookSelectImageActivity extends PhotoPrintHostActivity {
    /** Album photos copied for this screen. */
    public static final Vector tempList = new Vector();
    /** The folder shown (negative: all photos) and the places of its photos in PhotoRepository.photos. */
    public int selectedGroupId = -1;
    public PhotoDirectory currentGroup;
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
        setUp(new ActivityHolder(this, 6));
        groupListView = findViewById(R.id.folder_panel);
        photoListView = findViewById(R.id.photo_container);
        emptyView = findViewById(R.id.select_empty);
        titleText = findViewById(R.id.folder_title);
        photoRecycler = recyclerView;
        findViewById(R.id.folder_list).setVisibility(View.VISIBLE);
        groupListView.setVisibility(View.VISIBLE);
        showFolders(new DicaBookImageClickListener(this, 0));
    }

    @Override
    protected int stepMode() {
        return 0;
    }

    /** A folder header's tap adds its photos one at a time (BackgroundTask 6). */
    public static void toggleItem(DicaBookSelectImageActivity activity, int position) {
        activity.addFolder(position, 6);
    }

    /** Shows the folder's photos in the sort order. */
    public void applySortMode(int mode) {
        sortMode = mode;
        // PhotoRepository lists the newest first.
        Collections.sort(visiblePositions);
        if (mode == 1) {
            Collections.reverse(visiblePositions);
        }
        showIndexes(visiblePositions);
    }
}
