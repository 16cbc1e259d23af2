/*
 * Describes one photo placed on a page: its file path, pixel size, orientation, and the pan, zoom
 * and rotate state used while it is edited. It is serializable so it can be saved with the
 * project. exists checks the file on disk, reset returns the editing state to defaults with an
 * identity matrix, and loadBounds reads width and height once from the file.
 */
package fenralix.app.newcalendar;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import app.book.LayoutBox;
import util.FileUtil;
import util.AppUtils;

import java.io.File;
import java.io.Serializable;

public final class PhotoItem implements Serializable {
    public float scale;
    public float rotation;
    public int type = 0;
    public String title = "";
    public String path = "";
    public int index = -1;
    public boolean selected = false;
    public boolean rotated = false;
    public long dateModified = 0;
    public int orientation = 0;
    public float posX = 0.0f;
    public float posY = 0.0f;
    public int width = 0;
    public int height = 0;
    public final float[] matrixValues = new float[9];
    public boolean flipped = false;
    public float startX = 0.0f;
    public float startY = 0.0f;
    public float startScale = 0.0f;
    public float startRotation = 0.0f;
    public final LayoutBox cropState = new LayoutBox();
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float dragX = 0.0f;
    public float dragY = 0.0f;

    /**
     * Returns the text after the last dot, only when that dot is not the first character.
     * "photo.jpg" gives "jpg"; ".png" and "photo" give "".
     */
    public final String getExtension() {
        int pos = this.path.lastIndexOf('.');
        if (pos > 0) {
            return this.path.substring(pos + 1);
        }
        return "";
    }

    public final boolean exists() {
        File file = new File(this.path);
        return FileUtil.exists(file);
    }

    /**
     * Rereads orientation from the file through AppUtils.getRotation. It leaves path, type, title,
     * width and height unchanged, so loadBounds will not read the size again after a reset.
     */
    public final void reset() {
        this.selected = false;
        this.orientation = AppUtils.getRotation(this.path);
        this.posX = 0.0f;
        this.posY = 0.0f;
        this.rotation = 0.0f;
        this.scale = 0.0f;
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.startScale = 0.0f;
        this.startRotation = 0.0f;
        this.pivotX = 0.0f;
        this.pivotY = 0.0f;
        this.dragX = 0.0f;
        this.dragY = 0.0f;
        this.index = -1;
        // Store the values of an identity matrix
        Matrix matrix = new Matrix();
        matrix.reset();
        // Fills the nine values of the identity matrix, 1 on the diagonal and 0 elsewhere.
        matrix.getValues(this.matrixValues);
        this.flipped = false;
        this.rotated = false;
    }

    /**
     * A positive width acts as a cache, so the file is read at most once. If decoding fails,
     * BitmapFactory sets outWidth to -1, width stays non-positive, and the next call tries again.
     */
    public final void loadBounds() {
        if (this.width > 0) {
            return;
        }
        try {
            // Read only the image dimensions without decoding pixels
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(this.path, opt);
            this.width = opt.outWidth;
            this.height = opt.outHeight;
        } catch (Exception ignored) {
        }
    }
}
