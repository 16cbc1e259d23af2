/*
 * Lists a frame product's designs, sends the chosen one to a photo picker, and hands the picks
 * back to the subclass. FramePrints.loadDesigns fills designs and layouts in step on a background
 * thread, so index i of each belongs to the same design, and then calls showDesigns. A row's tag
 * is that index; onClick stores it in selectedIndex, and onActivityResult reads it again to call
 * onPicked.
 */
package fenralix.app.photoprint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.book.Book;
import app.book.BookItem;
import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * The design choice of a frame product (diagonal, metal, canvas): its designs listed once their layouts are here
 * (fetched into the product's folder when missing); a design asks its select screen for a photo a frame (request 1),
 * each at least its share of the print, and the product goes on with the picks (onPicked).
 */
public abstract class FrameDesignSelectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Kept parallel to layouts; both are filled only by FramePrints.loadDesigns.
     */
    public final ArrayList<BookItem> designs = new ArrayList<>();
    public final ArrayList<Book> layouts = new ArrayList<>();
    public int selectedIndex;
    private final String dir;
    private final Class<?> selectScreen;

    protected FrameDesignSelectActivity(String dir, Class<?> selectScreen) {
        this.dir = dir;
        this.selectScreen = selectScreen;
    }

    /** The product's designs (off the main thread). */
    protected abstract List<BookItem> loadDesigns() throws Exception;

    /** Goes on with the design's picked photos (BookMarkList.bookmarks). */
    protected abstract void onPicked(BookItem design, Book layout);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_design_select);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        // The designs arrive later: showDesigns runs when the background load finishes.
        FramePrints.loadDesigns(this, 0, dir, designs, layouts);
    }

    /** A row a design loaded (FramePrints.loadDesigns 0); a tap picks its photos. */
    public void showDesigns() {
        for (int i = 0; i < designs.size(); i++) {
            FramePrints.designRow((LinearLayout) findViewById(R.id.design_list), designs.get(i), i, this);
        }
    }

    @Override
    public void onClick(View row) {
        selectedIndex = (Integer) row.getTag();
        // Cleared so the picker's result holds only this design's picks, which onPicked reads from
        // BookMarkList.bookmarks.
        BookMarkList.bookmarks.clear();
        startActivityForResult(FramePrints.pick(new Intent(this, selectScreen), layouts.get(selectedIndex),
                designs.get(selectedIndex).categoryNo), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed pick goes on; a cancelled picker leaves the screen as it was.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            onPicked(designs.get(selectedIndex), layouts.get(selectedIndex));
        }
    }
}
