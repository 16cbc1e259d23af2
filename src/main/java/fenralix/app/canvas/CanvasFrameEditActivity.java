/*
 * Shows the finished canvas and orders it. onCreate reads the design, layout and placed photos
 * from the intent and renders them once into page. The cart button then sends that same bitmap,
 * with the design's identifiers, to the cart task.
 */
package fenralix.app.canvas;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import app.book.Book;
import app.book.BookItem;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.FramePrints;
import fenralix.app.photoprint.id.PhotoInfo;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

/**
 * Canvas frames: the edit screen: the canvas ("design", its "layout") drawn with its photos ("photos", one a frame);
 * the cart button puts it in the cart (ProductAsyncTask 36), which then asks whether to go there.
 */
public class CanvasFrameEditActivity extends BaseActivity {
    public BookItem design;
    public Book layout;
    public ArrayList<PhotoInfo> photos;
    /**
     * The rendered canvas, used as both the on-screen preview and the cart picture; it is drawn
     * only in onCreate.
     */
    public Bitmap page;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_edit);
        design = (BookItem) getIntent().getSerializableExtra("design");
        layout = (Book) getIntent().getSerializableExtra("layout");
        photos = (ArrayList<PhotoInfo>) getIntent().getSerializableExtra("photos");
        page = FramePrints.draw(layout, photos);
        ((ImageView) findViewById(R.id.frame_preview)).setImageBitmap(page);
        findViewById(R.id.btnCart).setOnClickListener(v -> order());
    }

    /** Puts the canvas in the member's basket off the main thread (ProductAsyncTask 36), which then asks whether to go there. */
    public void order() {
        ProductAsyncTask task = new ProductAsyncTask(this, 36);
        // The input order is fixed: the product code "WD", then category number, design id, design
        // name, and last the rendered picture.
        task.input = new Object[] {"WD", design.categoryNo, design.id, design.name, page};
        task.execute();
    }
}
