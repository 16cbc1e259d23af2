/*
 * The photo editor's view. setImageFile decodes a downsampled bitmap, turns it by the photo's
 * rotation and fits it to fill the view. matrix is the working copy and savedMatrix the last
 * accepted state; each drag step starts again from savedMatrix. adjustMatrix runs after every
 * change to push the photo back over the whole view. A photo edited before gets its stored matrix
 * values back, both when loaded and on every size change.
 */
package fenralix.app.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import fenralix.app.photoprint.id.PhotoInfo;
import util.AppUtils;

/**
 * The photo editor's view: shows one photo filling the view through an image matrix that the editor zooms and
 * rotates and a finger drags; the matrix never lets the photo leave a gap in the view.
 */
public class PrintPhotoImageCell extends ImageView {
    public final Context context;
    public PhotoInfo photoInfo;
    /** Zoom limit over the scale that just fills the view. */
    public float scale = 3f;
    /**
     * Fill scale times scale, recomputed by resetLayout whenever the layout is redone.
     */
    public float maxScale;
    public int rotation;
    public int imageWidth;
    public int imageHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    private float lastX;
    private float lastY;

    public PrintPhotoImageCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows the photo turned by its rotation, with its saved matrix when it was edited before. */
    public void setImageFile(PhotoInfo info) {
        photoInfo = info;
        rotation = info.rotation;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only reads the size, so the sample size can be chosen before any pixels
        // are loaded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(info.path, options);
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits 2048. A 5000-pixel side gives 5000 at
        // 1, 2500 at 2 and 1250 at 4, so 4 is used. A failed bounds read leaves outWidth negative
        // and keeps 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(info.path, options);
        // A file that can't be decoded leaves the view unchanged, but photoInfo and rotation have
        // already been replaced.
        if (bitmap == null) {
            return;
        }
        // The rotation is applied before sizes are taken, so width and height are those of the
        // turned photo.
        bitmap = AppUtils.rotateBitmap(rotation, bitmap);
        setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // The fresh fit comes first so imageWidth and imageHeight are set before the saved values
        // are checked by adjustMatrix.
        resetLayout();
        if (info.edited) {
            matrix.setValues(info.matrixValues);
            adjustMatrix(matrix);
            setImageMatrix(matrix);
            savedMatrix.set(matrix);
        }
    }

    /** Takes the shown bitmap's size and fits it again. */
    public void resetLayout() {
        imageWidth = bitmapWidth;
        imageHeight = bitmapHeight;
        maxScale = fillScale() * scale;
        resetMatrix();
    }

    /** The photo centred at the scale that just fills the view. */
    public void resetMatrix() {
        float fill = fillScale();
        matrix.reset();
        matrix.postScale(fill, fill);
        // The fill-scaled photo is centred. A 1000x800 view with a 2000x1000 photo gives fill
        // max(0.5, 0.8) = 0.8, so the image is 1600x800 and shifted by (1000-1600)/2 = -300 in x.
        matrix.postTranslate((getWidth() - imageWidth * fill) / 2, (getHeight() - imageHeight * fill) / 2);
        setImageMatrix(matrix);
        savedMatrix.set(matrix);
    }

    /** A new size (the editor fits the view to the photo's shape once the photo is shown): the photo fitted again, with its saved matrix when it was edited before. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before any bitmap has been shown there is nothing to fit.
        if (bitmapWidth > 0) {
            resetLayout();
            if (photoInfo != null && photoInfo.edited) {
                matrix.setValues(photoInfo.matrixValues);
                adjustMatrix(matrix);
                setImageMatrix(matrix);
                savedMatrix.set(matrix);
            }
        }
    }

    /** Moves the matrix back so that the photo covers the whole view. */
    public void adjustMatrix(Matrix m) {
        RectF rect = new RectF(0, 0, imageWidth, imageHeight);
        m.mapRect(rect);
        // A gap on the left is removed by moving left; otherwise a gap on the right is closed by
        // moving right. A photo spanning -50 to 900 in a 1000-wide view gets dx = max(0, 1000-900)
        // = 100.
        float dx = rect.left > 0 ? -rect.left : Math.max(0, getWidth() - rect.right);
        float dy = rect.top > 0 ? -rect.top : Math.max(0, getHeight() - rect.bottom);
        m.postTranslate(dx, dy);
    }

    private float fillScale() {
        // Returns 1 when no image size is known, which keeps the divisions below from dividing by
        // zero.
        if (imageWidth <= 0 || imageHeight <= 0) {
            return 1f;
        }
        return Math.max((float) getWidth() / imageWidth, (float) getHeight() / imageHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only moves change the matrix. Every event, including the first press, records the finger
        // position, so each move's offset is measured from the previous event.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            matrix.set(savedMatrix);
            matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            adjustMatrix(matrix);
            setImageMatrix(matrix);
            // The adjusted result becomes the base for the next move, so a clamped position isn't
            // undone by the following step.
            savedMatrix.set(matrix);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
