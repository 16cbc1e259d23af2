/*
 * Serves one dialog as both the image transformation and the load callback. transform limits width
 * to 400 pixels and keeps the aspect ratio. onSuccess and onError count outcomes in public fields
 * that other code can read.
 */
package app.selection;

import android.graphics.Bitmap;

import app.image.Callback;
import app.image.Transformation;

/**
 * Listens to a dialog's image requests (kind names the dialog: 2 the option list, 6 the font
 * picker): shrinks each image to at most 400 px wide and counts the images shown and failed.
 */
public final class ImageLoadListener implements Transformation, Callback {
    public final Object dialog;
    public final int kind;
    public int loaded;
    public int failed;

    public ImageLoadListener(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // Images 400 pixels wide or less come back as the same object, unscaled.
        if (source.getWidth() <= 400) {
            return source;
        }
        // The height is scaled in integer math, so 1200x900 becomes 400x300. A very flat image
        // such as 4000x5 would give a height of 0, so at least 1 is kept.
        return Bitmap.createScaledBitmap(source, 400, Math.max(1, source.getHeight() * 400 / source.getWidth()), true);
    }

    @Override
    public void onSuccess() {
        loaded++;
    }

    @Override
    public void onError() {
        failed++;
    }
}
