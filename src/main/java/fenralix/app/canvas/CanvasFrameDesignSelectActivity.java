/*
 * Fits the canvas product into the shared frame design choice. The base class gets the canvas
 * asset folder and the photo pick screen, designs come from the canvas product list, and a
 * finished pick hands the design and layout to the make screen.
 */
package fenralix.app.canvas;

import android.content.Intent;

import java.util.List;

import app.book.Book;
import app.book.BookItem;
import download.ProductList;
import fenralix.app.photoprint.FrameDesignSelectActivity;

/**
 * Canvas frames: design choice (Product extra): the canvas list's designs; the photos picked for one go to the make
 * screen, which places them.
 */
public class CanvasFrameDesignSelectActivity extends FrameDesignSelectActivity {
    public static final String LIST = "https://cdn.photoprint.example//download/canvas/list.json";

    public CanvasFrameDesignSelectActivity() {
        super("canvas/", CanvasFrameSelectImageActivity.class);
    }

    @Override
    protected List<BookItem> loadDesigns() {
        return ProductList.load(this, LIST);
    }

    @Override
    protected void onPicked(BookItem design, Book layout) {
        Intent intent = new Intent(this, CanvasFrameMakeProductActivity.class);
        intent.putExtra("Product", getIntent().getIntExtra("Product", 0));
        intent.putExtra("design", design);
        intent.putExtra("layout", layout);
        startActivity(intent);
        // Finishing takes the design choice off the back stack once the make screen is open.
        finish();
    }
}
