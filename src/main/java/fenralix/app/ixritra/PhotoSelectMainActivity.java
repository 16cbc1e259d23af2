/*
 * Lets the user pick photos from the gallery index held in ColorPalette. onCreate loads
 * ColorPalette and adds one button per folder labelled with its photo count. The grid uses a
 * PhotoAdapter that shows the photos listed in positionMap, and taps go to TabClickListener and
 * PhotoItemClickListener, which fill the shared BookMarkList.bookmarks. next checks that exactly
 * requiredCount photos are picked, copies them into the book as BookItem2 photos, and hands the
 * book to the cover screen.
 */
package fenralix.app.ixritra;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Vector;

import app.book.BookDocument;
import app.book.BookItem2;
import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import util.AppUtils;

/**
 * Picks the photos of a photobook (PHOTO_BOOK) from the gallery: the folders first, then a folder's photos; the
 * book's photo count must be picked before it goes on to its cover. With ReturnOnSelect it picks one photo and
 * returns it (SelFile).
 */
public class PhotoSelectMainActivity extends BaseActivity {
    public BookDocument ixriTra;
    public int requiredCount;
    public boolean returnOnSelect;
    public boolean checkMinResolution = true;
    public int minWidth = 400;
    public int minHeight = 400;
    /** 1 hides the camera and album buttons. */
    public int mode = 0;
    public int currentTab = -1;
    /**
     * Empty until a folder is chosen, so the grid starts with no cells. Each entry is an index
     * into ColorPalette.items.
     */
    public int[] positionMap = new int[0];
    public View mainLayout;
    public View gridLayout;
    public PhotoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_photo_select);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        returnOnSelect = getIntent().getBooleanExtra("ReturnOnSelect", false);
        // A single pick needs one photo. Otherwise the count comes from the book passed in, so
        // PHOTO_BOOK must be present in that case.
        requiredCount = returnOnSelect ? 1 : ixriTra.photoCount;
        if (returnOnSelect) {
            // bookmarks is static and outlives this screen. A single pick therefore starts from an
            // empty selection, while a book pick keeps any earlier picks.
            BookMarkList.bookmarks.clear();
        }
        mainLayout = findViewById(R.id.layout_main);
        gridLayout = findViewById(R.id.layout_grid);
        adapter = new PhotoAdapter(this);
        ((GridView) findViewById(R.id.grid_photo)).setAdapter(adapter);
        ColorPalette.load();
        LinearLayout folders = findViewById(R.id.layout_folder);
        for (int i = 0; i < ColorPalette.folders.size(); i++) {
            Button folder = new Button(this);
            // A folder holding 12 photos is labelled with its name followed by " (12)".
            folder.setText(ColorPalette.folders.get(i) + " (" + ColorPalette.countForTab(i) + ")");
            folder.setTag(i);
            folder.setOnClickListener(new TabClickListener(this, 0));
            folders.addView(folder);
        }
        findViewById(R.id.btnShot).setVisibility(View.GONE);
        findViewById(R.id.btnAlbumPhoto).setVisibility(View.GONE);
        // When visible, the album button leaves the photo grid and returns to the folder list.
        findViewById(R.id.btnAlbumPhoto).setOnClickListener(v -> {
            gridLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> next());
        updateSelection();
    }

    public void updateSelection() {
        ((TextView) findViewById(R.id.txt_count)).setText(BookMarkList.bookmarks.size() + "/" + requiredCount);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void reloadItems() {
        adapter.notifyDataSetChanged();
    }

    /** With every photo picked, the book takes them in the order they were picked and goes on to its cover. */
    public void next() {
        // The count must be exact, not a minimum: with 24 required, both 23 and 25 picks stop here
        // with a toast asking for 24 photos.
        if (BookMarkList.bookmarks.size() != requiredCount) {
            showMessage(requiredCount + "장의 사진을 선택해 주십시오.");
            return;
        }
        // A new Vector replaces any earlier photos. Its order follows bookmarks, which is the
        // order the photos were picked in.
        ixriTra.photos = new Vector();
        for (Object o : BookMarkList.bookmarks) {
            // Each photo is found by its bookmark's bookId, which is the gallery id that
            // PhotoAdapter.getView put in the mark.
            ThemeItem item = ColorPalette.findItem(((BookMark) o).bookId);
            BookItem2 photo = new BookItem2();
            photo.id = item.id;
            photo.path = item.path;
            photo.rotation = AppUtils.getRotation(item.path);
            photo.dateTaken = item.dateTaken;
            // The caption starts out as the same date string as dateTaken.
            photo.caption = item.dateTaken;
            ixriTra.photos.add(photo);
        }
        // bookPages is static state on IxriTraCurlActivity. Clearing it here drops any pages left
        // over before the cover screen opens.
        IxriTraCurlActivity.bookPages.clear();
        Intent intent = new Intent(this, IxriTraCoverActivity.class);
        intent.putExtra("PHOTO_BOOK", ixriTra);
        startActivity(intent);
        // finish removes this screen, so going back from the cover screen skips past it.
        setResult(RESULT_OK);
        finish();
    }

    /** The photo cells of the folder shown; each is tagged with its bookmark. */
    public static final class PhotoAdapter extends BaseAdapter {
        public final PhotoSelectMainActivity activity;

        public PhotoAdapter(PhotoSelectMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // The grid shows exactly the photos mapped in positionMap, so an empty map shows an
            // empty grid.
            return activity.positionMap.length;
        }

        @Override
        public Object getItem(int position) {
            return ColorPalette.items.elementAt(activity.positionMap[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View cell, ViewGroup parent) {
            if (cell == null) {
                cell = LayoutInflater.from(activity).inflate(R.layout.item_ixritra_photo, parent, false);
            }
            ThemeItem item = (ThemeItem) getItem(position);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes each side at one eighth of its size, so a 4000x3000 photo
            // comes back as 500x375.
            options.inSampleSize = 8;
            ((ImageView) cell.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(item.path, options));
            // A new mark with the photo id and page 0 is built on every bind.
            // BookMarkList.contains compares it to decide the selected marker, and
            // PhotoItemClickListener reads it from the tag.
            BookMark mark = new BookMark();
            mark.bookId = item.id;
            mark.pageIndex = 0;
            cell.setTag(mark);
            cell.findViewById(R.id.selected_index).setVisibility(
                    BookMarkList.contains(BookMarkList.bookmarks, mark) ? View.VISIBLE : View.GONE);
            cell.setOnClickListener(new PhotoItemClickListener(this));
            return cell;
        }
    }
}
