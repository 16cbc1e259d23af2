/*
 * A phone-case photo frame that draws its photo through an image matrix scaled to cover the frame
 * and crop the overflow. A press selects the cell in the editing screen and starts a drag. A
 * release drops onto whatever cell the controller's drag layer finds under the finger. swap trades
 * photo, file and rotation between two cells and refits both. imageWidth and imageHeight must
 * match the shown bitmap for refresh to fit it correctly.
 */
package fenralix.app.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.book.FrameSpec;
import app.book.ImageFile;
import dragdrop.DragController;
import fenralix.app.phonecase.PhoneCaseEditActivity;

/**
 * One photo frame of a phone case: shows its photo cut to fill the frame; a tap selects the frame, a drag moves the
 * photo to the frame it ends on.
 */
public class PhoneCaseImageCell extends ImageView {
    public DragController dragController;
    public ImageFile imageFile;
    public int rotation;
    public int imageWidth;
    public int imageHeight;
    public FrameSpec frameSpec;

    public PhoneCaseImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type makes the matrix set in refresh the one actually used for drawing.
        setScaleType(ScaleType.MATRIX);
    }

    public void setDragController(DragController controller) {
        dragController = controller;
    }

    /** Scales the photo to cover the frame, centred. */
    public void refresh() {
        // Nothing can be fitted before the photo size is known and the view is laid out;
        // onSizeChanged calls this again once it is.
        if (imageWidth <= 0 || imageHeight <= 0 || getWidth() <= 0) {
            return;
        }
        // The larger ratio covers the frame and crops the other side. A 300x300 frame over a
        // 600x400 photo gives max(0.5, 0.75) = 0.75, so the image is 450x300 and shifted by
        // (300-450)/2 = -75 in x.
        float scale = Math.max((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - imageWidth * scale) / 2, (getHeight() - imageHeight * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((PhoneCaseEditActivity) getContext()).selectCell(this);
            if (dragController != null) {
                dragController.startDrag(this);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && dragController != null) {
            // The target is null when the finger ends outside every cell; performClick runs any
            // click listener after the drop.
            dragController.drop(dragController.dragLayer.findCell(event.getRawX(), event.getRawY()));
            performClick();
        }
        // Every event is consumed, so the cell keeps receiving the rest of the gesture, including
        // the release.
        return true;
    }

    /** Trades the photos of two cells. */
    public static void swap(PhoneCaseImageCell a, PhoneCaseImageCell b) {
        // a's bitmap, file and rotation are kept aside before a is overwritten with b's.
        Bitmap bitmap = ((BitmapDrawable) a.getDrawable()).getBitmap();
        ImageFile file = a.imageFile;
        int rotation = a.rotation;
        a.setImageBitmap(((BitmapDrawable) b.getDrawable()).getBitmap());
        a.imageFile = b.imageFile;
        a.rotation = b.rotation;
        b.setImageBitmap(bitmap);
        b.imageFile = file;
        b.rotation = rotation;
        // Sizes are re-read from each cell's new bitmap because the two photos may differ in size,
        // and refresh fits with the current values.
        for (PhoneCaseImageCell cell : new PhoneCaseImageCell[] {a, b}) {
            Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
            cell.imageWidth = shown.getWidth();
            cell.imageHeight = shown.getHeight();
            cell.refresh();
        }
    }
}
