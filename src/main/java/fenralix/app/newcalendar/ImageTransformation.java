/*
 * Scales each loaded bitmap to the owner's display width in pixels and derives the height from the
 * source's aspect ratio.
 */
package fenralix.app.newcalendar;

import android.app.Activity;
import android.graphics.Bitmap;

import app.image.Transformation;

/**
 * Fits a loaded image to the width of the screen that shows it (the owner; mode names it: 19 and
 * 20 the tumbler design screens, 0 the product detail screens), keeping its shape.
 */
public final class ImageTransformation implements Transformation {
    public final Activity owner;
    public final int mode;

    public ImageTransformation(Activity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = owner.getResources().getDisplayMetrics().widthPixels;
        // When the display width is unknown or already equal to the source width, the source
        // bitmap is returned unscaled.
        if (width <= 0 || source.getWidth() == width) {
            return source;
        }
        // The height uses integer math: 500x300 scaled to 1080 gives 300*1080/500 = 648. It is at
        // least 1, so a very flat image never gets a zero height.
        return Bitmap.createScaledBitmap(source, width, Math.max(1, source.getHeight() * width / source.getWidth()), true);
    }
}
