/*
 * Shows one photo at a time from a list of grid indexes, moving with previous and next buttons.
 * onCreate reads the extras and turns the pressed photo's album index into a position in that
 * list. It then builds the adapter through createAdapter, which subclasses override. show moves
 * current, rebinds the select button through bindButtons and redraws. The adapter reads the
 * activity's fields directly, so positions and current must be set before it draws. Pick counts
 * come from the shared BookMarkList.bookmarks.
 */
package fenralix.app.gallery;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import app.book.PageElements;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.PhotoRepository;

/**
 * Full-size view of a select screen's photos, one at a time, where a photo is picked or unpicked
 * (ZoomClickListener). Extras (from a long press on the grid): FromSNS (album), ImageList (the
 * grid's photo indexes), Sel (the one pressed), IMG_COUNT, and either SelectStatus + MinWidHet (the
 * screen's slots) or MIN_WIDTH + MIN_HEIGHT, ALLOW_EXCEPTION.
 */
public class ImageZoomViewerActivity extends BaseActivity {
    /**
     * 0 means the device photos in PhotoRepository.photos; any other value is a key into
     * BookMarkList.pending, whose page elements hold the photos.
     */
    public int tabIndex;
    /**
     * Grid order: each entry is an index into the source chosen by tabIndex, while current is a
     * position in this list, not such an index.
     */
    public ArrayList<Integer> positions = new ArrayList<>();
    /** The screen picks into slots (selectionGrid, sizeGrid) rather than a plain list. */
    public boolean multiSelect;
    public ArrayList<ArrayList<Boolean>> selectionGrid = new ArrayList<>();
    public ArrayList<ArrayList<PhotoSize>> sizeGrid = new ArrayList<>();
    public int maxSelect;
    public int dialogStyle;
    public int minWidth;
    public int minHeight;
    public int current;
    public ZoomFilpImageAdapter gridAdapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_viewer);
        Intent intent = getIntent();
        tabIndex = intent.getIntExtra("FromSNS", 0);
        maxSelect = intent.getIntExtra("IMG_COUNT", 0);
        current = intent.getIntExtra("Sel", 0);
        // Without ImageList, positions stays empty and show returns at once for every position, so
        // nothing is drawn.
        if (intent.hasExtra("ImageList")) positions = (ArrayList<Integer>) intent.getSerializableExtra("ImageList");
        multiSelect = intent.hasExtra("SelectStatus");
        if (multiSelect) {
            // Both slot grids are read only when SelectStatus is present; otherwise they stay
            // empty lists.
            selectionGrid = (ArrayList<ArrayList<Boolean>>) intent.getSerializableExtra("SelectStatus");
            sizeGrid = (ArrayList<ArrayList<PhotoSize>>) intent.getSerializableExtra("MinWidHet");
        }
        minWidth = intent.getIntExtra("MIN_WIDTH", 0);
        minHeight = intent.getIntExtra("MIN_HEIGHT", 0);
        dialogStyle = intent.getBooleanExtra("ALLOW_EXCEPTION", false) ? 1 : 0;
        // Sel is the photo's index in the album; the viewer pages through the grid's order.
        current = Math.max(0, positions.indexOf(current));
        // Must exist before the first show, because show calls the adapter to draw.
        gridAdapter = createAdapter();
        // show ignores out-of-range moves, so prev on the first photo and next on the last do
        // nothing.
        findViewById(R.id.zoom_prev).setOnClickListener(v -> show(current - 1));
        findViewById(R.id.zoom_next).setOnClickListener(v -> show(current + 1));
        show(current);
    }

    protected ZoomFilpImageAdapter createAdapter() {
        return new ZoomFilpImageAdapter(this);
    }

    /** Binds the select button(s) of a page to the viewer's click listeners. */
    protected void bindButtons(int position) {
        View select = findViewById(R.id.zoom_select);
        // The button carries the page's position as its tag, and a new listener is made each time
        // the page changes.
        select.setTag(position);
        select.setOnClickListener(new ZoomClickListener(gridAdapter));
    }

    /**
     * The range check comes before current is set, so current stays a valid position once
     * positions is non-empty.
     */
    void show(int position) {
        if (position < 0 || position >= positions.size()) return;
        current = position;
        bindButtons(position);
        gridAdapter.notifyDataSetChanged();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with no data.
        setResult(RESULT_OK);
        finish();
    }

    /** Draws the viewer's current photo with how often it is picked. */
    public static class ZoomFilpImageAdapter {
        public final ImageZoomViewerActivity activity;

        public ZoomFilpImageAdapter(ImageZoomViewerActivity activity) {
            this.activity = activity;
        }

        /**
         * Redraws only the current photo: it maps current to a source index, loads that image,
         * then counts this tab's bookmarks whose bookId equals the photo's id.
         */
        public void notifyDataSetChanged() {
            ImageZoomViewerActivity a = activity;
            // Reached only through show, whose range check keeps an empty positions list from
            // getting here.
            int index = a.positions.get(a.current);
            long id;
            String path;
            if (a.tabIndex == 0) {
                id = PhotoRepository.photos.get(index).id;
                path = PhotoRepository.photos.get(index).path;
                ((ImageView) a.findViewById(R.id.zoom_image)).setImageBitmap(BitmapFactory.decodeFile(path));
            } else {
                app.book.PhotoItem item = (app.book.PhotoItem) ((PageElements) BookMarkList.pending.get(a.tabIndex)).elements.get(index);
                id = item.id;
                path = item.path;
                app.imageloader.ImageLoader.getInstance().displayImage(path, (ImageView) a.findViewById(R.id.zoom_image), null);
            }
            int count = 0;
            for (Object o : BookMarkList.bookmarks) {
                BookMark mark = (BookMark) o;
                // A null bookId is skipped before it is unboxed for the comparison with id.
                if (mark.pageIndex == a.tabIndex && mark.bookId != null && mark.bookId == id) count++;
            }
            ((TextView) a.findViewById(R.id.zoom_info)).setText((a.current + 1) + " / " + a.positions.size() + "  "
                    + path.substring(path.lastIndexOf('/') + 1) + (count > 0 ? " ✔" + count : ""));
        }
    }
}
