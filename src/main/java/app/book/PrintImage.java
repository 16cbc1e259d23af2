/*
 * A plain serializable record with defaults. count, gloss, retouch and fitting start at 1, strings
 * start empty, and crop, position and bounds start at zero. rects is final and starts empty, so
 * found areas are appended to it, never swapped in.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One photo print of a photo-print order (or a page the face scanner looks at): the photo, its print size, copies
 * and options, and the crop that is printed, in the photo's pixels.
 */
public class PrintImage implements Serializable {
    public String path = "";
    public int width;
    public int height;
    /** The print size (PRINT_SIZE: 0 3.5x4 ... 10 A4). */
    public int sizeType;
    public int count = 1;
    public int gloss = 1;
    public int retouch = 1;
    /** 1 fills the paper with the crop, 0 prints the whole photo. */
    public int fitting = 1;
    public int border;
    public int datePrint;
    public String dateText = "";
    /**
     * posX, posY and angle are stored as given. Nothing here clamps them or ties them to the crop
     * edges.
     */
    public float posX;
    public float posY;
    public float angle;
    public float cropLeft;
    public float cropTop;
    public float cropRight;
    public float cropBottom;
    /** The face scanner's page kind (2 is skipped), the areas it found and the bounds they must keep. */
    public int type;
    public final ArrayList<FloatRect> rects = new ArrayList<>();
    /**
     * The bounds start at zero, and nothing here checks that each min stays at or below its max.
     */
    public float minX;
    public float maxX;
    public float minY;
    public float maxY;
    public boolean checked;
    public boolean detected;
}
