/*
 * Lets the user position the single photo of a diagonal frame, then orders the result. onCreate
 * reads the photo, layout and design, and takes the first frame's size and the page size as the
 * area and base dimensions. It then sends message 0 to layoutHandler, so the fitting waits until
 * the views are measured. The cart button maps the edit view's visible rect back into crop
 * coordinates, draws the layout with that photo and orders the picture with code "DG".
 */
package fenralix.app.diagonal;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;

import app.book.Book;
import app.book.BookItem;
import app.book.FrameImage;
import app.handler.ActionListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.drag.PrintPhotoImageCell;
import fenralix.app.photoprint.FramePrints;
import fenralix.app.photoprint.id.PhotoInfo;

/**
 * The diagonal frame's photo editor (opened by the design choice with its photo): key_param1 is the photo (its crop
 * gives the edit area's shape). Once the screen is measured, layoutHandler (ActionListener kind 2) fits the edit area
 * to the photo's shape within the frame's share of the screen (areaWidth/Height of baseWidth/Height) and shows the
 * photo. The cart button puts the frame with the photo, cut as the edit view shows it, in the cart.
 */
public class DiagonalPhotoEditActivity extends BaseActivity {
    public final Handler layoutHandler = new ActionListener(this, 2);
    public PhotoInfo photoInfo;
    public PrintPhotoImageCell editView;
    /**
     * These four stay at 1 until onCreate copies in the frame and page sizes.
     */
    public float areaWidth = 1;
    public float areaHeight = 1;
    public float baseWidth = 1;
    public float baseHeight = 1;
    /** The design ("design") and its layout ("layout"): the frame's share of the page, and what goes to the cart. */
    public Book layout;
    public BookItem design;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagonal_photo_edit);
        photoInfo = (PhotoInfo) getIntent().getSerializableExtra("key_param1");
        layout = (Book) getIntent().getSerializableExtra("layout");
        design = (BookItem) getIntent().getSerializableExtra("design");
        // Only the first frame of the layout is used, and it is cast to FrameImage.
        FrameImage frame = (FrameImage) layout.frames.get(0);
        areaWidth = frame.width;
        areaHeight = frame.height;
        baseWidth = layout.pageWidth;
        baseHeight = layout.pageHeight;
        editView = findViewById(R.id.edit_view);
        findViewById(R.id.btnCart).setOnClickListener(v -> FramePrints.order(this, "DG", design.categoryNo, design.id,
                design.name, FramePrints.draw(layout, java.util.Collections.singletonList(editedPhoto()))));
        layoutHandler.sendEmptyMessage(0);
    }

    /** The photo cut where the edit view shows it: the view's area turned back through its matrix into the crop. */
    private PhotoInfo editedPhoto() {
        // A bitmapWidth of 0 means no bitmap is shown yet; the crop then stays as it arrived.
        if (editView.bitmapWidth > 0) {
            Matrix inverse = new Matrix();
            editView.matrix.invert(inverse);
            RectF shown = new RectF(0, 0, editView.getWidth(), editView.getHeight());
            // The inverse matrix turns the view's bounds into bitmap pixels, the part of the
            // bitmap now visible.
            inverse.mapRect(shown);
            // Scales bitmap pixels up to display size: a 3000‑wide display photo shown as a
            // 1000‑pixel bitmap gives ratio 3, so a visible left edge at 120 becomes cropLeft 360.
            float ratio = (float) photoInfo.getDisplayWidth() / editView.bitmapWidth;
            photoInfo.cropLeft = shown.left * ratio;
            photoInfo.cropTop = shown.top * ratio;
            photoInfo.cropRight = shown.right * ratio;
            photoInfo.cropBottom = shown.bottom * ratio;
        }
        // photoInfo is changed in place, so each cart tap recomputes the crop from the current
        // matrix.
        return photoInfo;
    }

    @Override
    protected void onDestroy() {
        // Removes a pending layout message so the handler does not act on a destroyed screen.
        layoutHandler.removeMessages(0);
        super.onDestroy();
    }
}
