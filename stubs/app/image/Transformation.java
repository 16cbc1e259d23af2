package app.image;

import android.graphics.Bitmap;

/** Stand-in for Picasso's Transformation: turns the loaded bitmap into the one shown. */
public interface Transformation {
    Bitmap transform(Bitmap source);
}
