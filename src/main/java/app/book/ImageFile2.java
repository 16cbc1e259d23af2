/*
 * Describes an image file with a label, path, pixel size and transform values, and reads the pixel
 * size from the file header when needed.
 */
package app.book;

import android.graphics.BitmapFactory;

import java.io.Serializable;

public final class ImageFile2
implements Serializable {
    public String label = "";
    public boolean selected = false;
    public long lastModified = 0L;
    public String filePath = "";
    public int type = 0;
    public int width = 0;
    public int height = 0;
    public float[] matrix = new float[9];
    public float rotation;
    public float depth;
    public float offsetX;
    public float offsetY;
    public float scaleX;
    public float scaleY;
    public float weight;
    public float alpha;

    public ImageFile2() {}

    public final String getExtension() {
        int idx = this.filePath.lastIndexOf('.');
        // idx > 0 ignores a leading dot, so .png gives an empty string while photo.jpg gives jpg.
        if (idx > 0) {
            return this.filePath.substring(idx + 1);
        }
        return "";
    }

    /**
     * Reads only the bounds of the image file, once, while the width is still unknown.
     */
    public final void readImageSize() {
        if (this.width <= 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds only the bounds are decoded; on a decode failure
                // outWidth and outHeight are -1, so width stays non-positive and the next call
                // tries again.
                BitmapFactory.decodeFile(this.filePath, options);
                this.width = options.outWidth;
                this.height = options.outHeight;
            } catch (Exception e) {}
        }
    }
}
