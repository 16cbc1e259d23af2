/*
 * Fits the diagonal product into the shared design choice. Designs come from the downloaded
 * config, and photos are picked on the diagonal select screen. A finished pick opens the photo
 * editor with the layout's first photo, the layout and the design.
 */
package fenralix.app.diagonal;

import android.content.Intent;

import java.util.List;

import app.book.Book;
import app.book.BookItem;
import app.selection.ConfigDownloader;
import fenralix.app.photoprint.FrameDesignSelectActivity;
import fenralix.app.photoprint.FramePrints;

/**
 * Diagonal frames: design choice: the designs of the diagonal config (their files fetched by the update); the photo
 * picked for one opens the photo editor, cut to the frame.
 */
public class DiagonalFrameDesignSelectActivity extends FrameDesignSelectActivity {
    public DiagonalFrameDesignSelectActivity() {
        super("diagonal_s1/", DiagonalSelectImageActivity.class);
    }

    @Override
    protected List<BookItem> loadDesigns() {
        return ConfigDownloader.CONFIG.designs(this);
    }

    @Override
    protected void onPicked(BookItem design, Book layout) {
        Intent intent = new Intent(this, DiagonalPhotoEditActivity.class);
        intent.putExtra("key_param1", FramePrints.picked(layout).get(0));
        intent.putExtra("layout", layout);
        intent.putExtra("design", design);
        // The design choice is not finished here, so it stays beneath the editor.
        startActivity(intent);
    }
}
