/*
 * Holds one place's width and height. The constructor sets them, but they stay public and can be
 * changed later.
 */
package aluminum;

import java.io.Serializable;

/** A photo place of an aluminum frame layout, in layout units. */
public final class SizeOption implements Serializable {
    public float width;
    public float height;

    public SizeOption(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
