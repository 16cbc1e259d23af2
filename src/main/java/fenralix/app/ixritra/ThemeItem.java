/*
 * A serializable record of one gallery photo. load fills width and height from the file at path;
 * every other field is set by the code that builds the item.
 */
package fenralix.app.ixritra;

import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * One photo of the device's gallery: its file, size, the date it was taken and the folder (tab) it is in.
 */
public final class ThemeItem implements Serializable {
    public long id;
    public String path;
    public String extension;
    public long size;
    public int width;
    public int height;
    /** The day the photo was taken, as "yyyy.MM.dd". */
    public String dateTaken;
    /** When the photo was taken, in milliseconds; the photo order's key. */
    public Long sortKey;
    /** The gallery folder the photo is in. */
    public int tabIndex;

    /** Reads the photo's pixel size from its file. */
    public void load() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the file header is read, so no pixels are decoded. If the file can't be decoded,
        // BitmapFactory leaves the out sizes at -1, and the max below turns that into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }
}
