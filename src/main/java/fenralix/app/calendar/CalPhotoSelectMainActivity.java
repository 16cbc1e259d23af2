/*
 * Lets the user pick photos for a calendar page from the gallery. The picks live in the shared
 * BookMarkList.bookmarks, which both the grid and the tray built by refreshPhotos read. The grid
 * marks each cell found in that list. The grid shows the entries of ColorPalette.items whose
 * indexes are in selectedPositions. OK returns only the count of picks as SelCount, and cancel
 * closes with no result.
 */
package fenralix.app.calendar;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.ixritra.ColorPalette;
import fenralix.app.ixritra.ThemeItem;

/**
 * The old calendar's photo picker ("MAX", "MIN_WIDTH", "MIN_HEIGHT", "AUTO" extras): the gallery's
 * folders as tabs (DateClickListener), the chosen folder's photos (PhotoSelectListener toggles
 * one), the chosen photos in a tray (PhotoItemClickListener takes one out). With one photo and
 * AUTO the pick is handed back at once ("SelFile").
 */
public class CalPhotoSelectMainActivity extends BaseActivity {
    public int selectedId = -1;
    /**
     * Holds indexes into ColorPalette.items for the photos the grid shows; it starts empty, so the
     * grid starts with no cells.
     */
    public int[] selectedPositions = new int[0];
    /**
     * Defaults to 1 when the intent gives no MAX.
     */
    public int maxSelect;
    public int minWidth;
    public int minHeight;
    public boolean autoSubmit;
    public View emptyView;
    public GridView gridView;
    public LinearLayout photoContainer;
    public PhotoAdapter adapter;

    /** The chosen folder's photos (selectedPositions into ColorPalette.items). */
    public final class PhotoAdapter extends BaseAdapter {
        public final CalPhotoSelectMainActivity activity = CalPhotoSelectMainActivity.this;

        public int getCount() {
            return selectedPositions.length;
        }

        public Object getItem(int position) {
            return ColorPalette.items.elementAt(selectedPositions[position]);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds a new cell on every call without reusing convertView. The cell holds the decoded
         * thumbnail, a selection frame over it, and a bookmark tag holding the photo's id, which
         * the click listener reads.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ThemeItem photo = (ThemeItem) getItem(position);
            BookMark mark = new BookMark();
            // Only the id is set, and that is what the lookup in the shared picks below is given.
            mark.bookId = photo.id;
            FrameLayout cell = new FrameLayout(activity);
            ImageView thumb = new ImageView(activity);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Scales the decode toward a 200-pixel cell. A 4000 by 3000 photo gives 4000 / 200 =
            // 20, which the decoder rounds down to the power of two 16, giving 250 by 187 pixels.
            // Photos up to 399 pixels on their long side give 1 and are decoded whole.
            options.inSampleSize = Math.max(1, Math.max(photo.width, photo.height) / 200);
            thumb.setImageBitmap(BitmapFactory.decodeFile(photo.path, options));
            cell.addView(thumb, 200, 200);
            View selected = new View(activity);
            selected.setId(R.id.selected_index);
            selected.setBackgroundResource(R.drawable.frame_selected);
            selected.setVisibility(BookMarkList.contains(BookMarkList.bookmarks, mark) ? View.VISIBLE : View.GONE);
            cell.addView(selected, 200, 200);
            cell.setTag(mark);
            cell.setOnClickListener(new PhotoSelectListener(this));
            return cell;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal_photo_select);
        // Together with the next three lines, the defaults are one photo, no minimum size and no
        // automatic return.
        maxSelect = getIntent().getIntExtra("MAX", 1);
        minWidth = getIntent().getIntExtra("MIN_WIDTH", 0);
        minHeight = getIntent().getIntExtra("MIN_HEIGHT", 0);
        autoSubmit = getIntent().getBooleanExtra("AUTO", false);
        emptyView = findViewById(R.id.empty_view);
        gridView = findViewById(R.id.photo_grid);
        photoContainer = findViewById(R.id.photo_container);
        findViewById(R.id.ok_button).setOnClickListener(v -> {
            // Reports only how many photos were picked; the picks themselves stay in the shared
            // list for the caller to read.
            setResult(RESULT_OK, new Intent().putExtra("SelCount", BookMarkList.bookmarks.size()));
            finish();
        });
        findViewById(R.id.cancel_button).setOnClickListener(v -> finish());
        // Loads the gallery only when empty, so a list filled by an earlier screen is reused as it
        // is.
        if (ColorPalette.items.isEmpty()) {
            ColorPalette.load();
        }
        LinearLayout tabs = findViewById(R.id.folder_tabs);
        for (int i = 0; i < ColorPalette.folders.size(); i++) {
            TextView tab = new TextView(this);
            tab.setText(ColorPalette.folders.get(i));
            tab.setPadding(20, 20, 20, 20);
            // The tag is the tab's index into ColorPalette.folders, which lets one listener kind
            // serve every tab.
            tab.setTag(i);
            tab.setOnClickListener(new DateClickListener(this, 0));
            tabs.addView(tab);
        }
        // Shows any picks already in the shared list; the grid has no adapter until reloadItems
        // first runs.
        refreshPhotos();
    }

    /** Shows the chosen folder's photos again. */
    public void reloadItems() {
        // The first call creates and attaches the adapter. Later calls only notify it, which is
        // how a changed selectedPositions reaches the grid.
        if (adapter == null) {
            adapter = new PhotoAdapter();
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /** Lays the chosen photos out in the tray, each with its id as tag. */
    public void refreshPhotos() {
        // The tray is rebuilt from scratch each time, so it always matches the shared list.
        photoContainer.removeAllViews();
        LinearLayout row = new LinearLayout(this);
        for (Object o : BookMarkList.bookmarks) {
            BookMark mark = (BookMark) o;
            ThemeItem photo = ColorPalette.findItem(mark.bookId);
            ImageView thumb = new ImageView(this);
            thumb.setTag(mark.bookId);
            // A pick whose id is not among the gallery items keeps an empty thumbnail but still
            // gets its click listener.
            if (photo != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Uses the same sampling as the grid, aimed at 100 pixels; for example, a
                // 1600-pixel long side gives 16.
                options.inSampleSize = Math.max(1, Math.max(photo.width, photo.height) / 100);
                thumb.setImageBitmap(BitmapFactory.decodeFile(photo.path, options));
            }
            thumb.setOnClickListener(new PhotoItemClickListener(this, mark, 0));
            row.addView(thumb, 100, 100);
        }
        photoContainer.addView(row);
    }

    /** Goes on choosing after a notice. */
    public void continueSelection() {
        reloadItems();
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
