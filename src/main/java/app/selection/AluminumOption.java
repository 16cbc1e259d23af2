/*
 * A Serializable value holder. The getters return the stored width and height unchanged.
 */
package app.selection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A frame's chosen options and its layout: the option items chosen, the photo places (sizes) and
 * the layout's width and height in layout units.
 */
public final class AluminumOption implements Serializable {
    /**
     * These are raw lists, so element types are not checked. Anything stored in them is serialized
     * with the object and must itself be Serializable.
     */
    public ArrayList items = new ArrayList();
    public ArrayList sizes = new ArrayList();
    public float width;
    public float height;

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
