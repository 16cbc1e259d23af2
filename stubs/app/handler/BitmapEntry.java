package app.handler;

import android.graphics.Bitmap;

/** Part of the Picasso stand-in (app.image): a cached bitmap with its size in bytes. */
public final class BitmapEntry {
    public final int size;
    public final Bitmap bitmap;

    public BitmapEntry(int size, Bitmap bitmap) {
        this.size = size;
        this.bitmap = bitmap;
    }
}
