/*
 * A single final list of PrintImage, filled in place and empty when created.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The prints of one order, as the face-area scan walks them.
 */
public final class PrintBook implements Serializable {
    public final ArrayList<PrintImage> pages = new ArrayList<>();
}
