/*
 * Holds one placed photo as public fields, with two nested setting objects created up front. reset
 * clears only the crop box and the transformed flag.
 */
package app.book;

import java.io.Serializable;

/**
 * One photo placed in a book page slot: where it came from, its crop rectangle on the page (x, y, width, height;
 * zero size while not cropped), its caption and its edit settings.
 */
public final class BookItem2 implements Serializable {
    public long id;
    public Long bookId;
    public String sourceId;
    public String key;
    public String path;
    public String imagePath;
    public String caption;
    public String dateTaken;
    public int rotation;
    public int orientation;
    public int state;
    public float x, y, width, height;
    public float cropOffset;
    public boolean checked;
    public boolean changed;
    public boolean updated;
    public boolean transformed;
    public LayoutBox layoutBox = new LayoutBox();
    public ImageOptions settings = new ImageOptions();

    /** Drops the crop, so the slot shows the whole photo again. */
    public void reset() {
        // Rotation, caption, settings and layoutBox are left as they are, so only the crop is
        // undone.
        x = 0;
        y = 0;
        width = 0;
        height = 0;
        transformed = false;
    }
}
