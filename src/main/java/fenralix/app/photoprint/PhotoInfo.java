/*
 * Holds one device photo's media-store fields plus screen state: its selection flag, use count and
 * place in the gallery list. loadDimensions fills in the size fields from the file itself when the
 * store left them empty.
 */
package fenralix.app.photoprint;

import android.graphics.BitmapFactory;

import java.io.File;
import java.io.Serializable;

/**
 * A photo on the device, as PhotoRepository reads it from the media store.
 */
public final class PhotoInfo implements Serializable {
    public long id;
    public String path = "";
    public String extension = "";
    public int width;
    public int height;
    public long size;
    public long date;
    /** EXIF rotation in degrees. */
    public int orientation;
    /** Index of the photo's folder in PhotoRepository.directories. */
    public int dirId;
    /** Position of the photo in the showing screen's galleryItems. */
    public int galleryIndex;
    public boolean selected;
    /** How many times the photo is picked ("use several times" screens count each copy). */
    public int useCount;

    /** Reads width, height and byte size from the file, for rows that the media store left without them. */
    public void loadDimensions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so no pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The decoder reports -1 when the file can't be read, so a failed read gives 0 rather than
        // a negative size.
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
        // This is 0 for a missing file, since File.length returns 0 for paths that don't exist.
        size = new File(path).length();
    }
}
