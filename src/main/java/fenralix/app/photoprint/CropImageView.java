/*
 * Draws a decoded photo scaled to fit the view, with the print area outlined in photo pixel
 * coordinates and the date placed at its bottom-right corner. setImage must run after layout,
 * because it sizes both the decode and the scale from the view's width and height. onDraw
 * multiplies every photo coordinate by that scale. onTouchEvent divides finger movement by the
 * same scale to shift the crop frame in photo pixels, and keeps posX and posY equal to the frame's
 * top-left corner.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import util.AppUtils;

/**
 * Shows a photo fitted into the view with the printed part (cropLeft..cropBottom, in the photo's pixels) framed,
 * with the border and date that the print gets; a drag moves the frame over the photo.
 */
public class CropImageView extends View {
    public float posX;
    public float posY;
    public float angle;
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    public boolean border;
    public String dateText = "";
    private Bitmap bitmap;
    private int photoWidth;
    private int photoHeight;
    private float scale = 1;
    private float lastX;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the photo, width by height pixels once turned by its EXIF rotation, with the date to print. */
    public void setImage(Context context, String path, int width, int height, boolean keep, String date) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The decode is sampled down by the photo's long side over the view's long side. A
        // 4000x3000 photo in a 1080x1920 view gives 4000/1920 = 2, so it decodes at half size; the
        // drawn size still comes from width and height.
        options.inSampleSize = Math.max(1, Math.max(width, height) / Math.max(1, Math.max(getWidth(), getHeight())));
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        bitmap = decoded == null ? null : AppUtils.rotateBitmap(AppUtils.getRotation(path), decoded);
        photoWidth = width;
        photoHeight = height;
        // This is a fit-inside scale: for the same example, min(1080/4000, 1920/3000) = 0.27. It
        // is 0 while the view has no size, and onTouchEvent then ignores moves.
        scale = Math.min((float) getWidth() / Math.max(1, width), (float) getHeight() / Math.max(1, height));
        dateText = date;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, photoWidth * scale, photoHeight * scale), null);
        RectF crop = new RectF(cropLeft * scale, cropTop * scale, cropRight * scale, cropBottom * scale);
        paint.setStyle(Paint.Style.STROKE);
        // A print with a border gets a thicker white stroke; otherwise the stroke is thin and
        // yellow.
        paint.setStrokeWidth(border ? 8 : 3);
        paint.setColor(border ? Color.WHITE : Color.YELLOW);
        canvas.drawRect(crop, paint);
        if (!dateText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(255, 140, 0));
            paint.setTextSize(24);
            // The date is right-aligned 8 px in from the frame's right and bottom edges, measured
            // with the 24 px text size just set.
            canvas.drawText(dateText, crop.right - paint.measureText(dateText) - 8, crop.bottom - 8, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && scale > 0) {
            // The frame stays on the photo.
            float dx = Math.max(-cropLeft, Math.min(photoWidth - cropRight, (event.getX() - lastX) / scale));
            // For example, take a frame at 100..900 on a 1000-wide photo at scale 0.5: a 300 px
            // drag asks for 600 photo px, but it is cut to 1000 - 900 = 100, so the frame ends at
            // 200..1000. The same clamp applies vertically.
            float dy = Math.max(-cropTop, Math.min(photoHeight - cropBottom, (event.getY() - lastY) / scale));
            cropLeft += dx;
            cropRight += dx;
            cropTop += dy;
            cropBottom += dy;
            posX = cropLeft;
            posY = cropTop;
            invalidate();
        }
        // These are updated on every event, including the first touch, so the first move is
        // measured from where the finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
