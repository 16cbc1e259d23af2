/*
 * ImageView that paints a photo into a frame's opening and the frame image over it. Coordinates
 * are in the skin's units and scaled by the view's width over the frame's width, so the same
 * values fit any view size. setupImage or resetImageFile must run before the photo appears.
 */
package fenralix.app.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.book.ImageFile2;
import app.book.SkinParser;

/**
 * A frame with a photo in its opening: the frame image (frameBitmap) over the photo, which fills
 * the opening (left, top, right, bottom in the skin's units; areaWidth and areaHeight its size).
 */
public class PhotoFrameImageTouchView extends ImageView {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float areaWidth;
    public float areaHeight;
    public String imageSource;
    public ImageFile2 imageFile;
    public SkinParser skin;
    public Bitmap frameBitmap;
    public Bitmap photo;
    public boolean pendingLayout = true;

    public PhotoFrameImageTouchView(Context context) {
        super(context);
    }

    public PhotoFrameImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the photo of imageFile (or imageSource) and draws again. */
    public void setupImage() {
        // imageFile wins over imageSource. A failed decode leaves photo null, and onDraw then
        // paints only the frame.
        photo = BitmapFactory.decodeFile(imageFile != null ? imageFile.filePath : imageSource);
        invalidate();
    }

    /** Shows another photo in the opening. */
    public void resetImageFile(ImageFile2 file) {
        imageFile = file;
        setupImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a skin, right serves as the frame width, kept at least 1 so the division is
        // never by zero.
        float frameWidth = skin != null ? skin.foregroundWidth : Math.max(right, 1);
        // A frame 1000 units wide in a view 500 pixels wide gives 0.5, so an opening from left 100
        // to right 900 maps to 50 to 450 pixels.
        float scale = getWidth() / frameWidth;
        if (photo != null) {
            // An opening whose right edge isn't past its left fills the whole view instead.
            RectF opening = right > left ? new RectF(left * scale, top * scale, right * scale, bottom * scale)
                    : new RectF(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(photo, null, opening, null);
        }
        if (frameBitmap != null) {
            // The frame's height uses the same scale, so its aspect ratio is kept whatever the
            // view's height.
            canvas.drawBitmap(frameBitmap, null, new RectF(0, 0, getWidth(), skin.foregroundHeight * scale), null);
        }
    }
}
