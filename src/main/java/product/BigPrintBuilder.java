/*
 * Gathers a big print's choices as plain, serializable public fields while they are made, and
 * turns them into a BigPrintItem on request.
 */
package product;

import java.io.Serializable;

import fenralix.app.dicabook.BookInfo;

/** Collects a big print's choices (paper, size, material, design files) and builds the item. */
public final class BigPrintBuilder implements Serializable {
    public int id;
    public String paperCode;
    public int sizeIndex;
    public int material;
    public int pageIndex;
    public String layoutFile;
    public String backgroundFile;
    public String iconFile;
    public String title;
    public String frameName;
    public BookInfo bookInfo;

    /**
     * Copies only the design, the three file names, the frame name and the title. id, paperCode,
     * sizeIndex, material and pageIndex stay on the builder and are not part of the item. Each
     * call makes a new item that shares the same BookInfo reference.
     */
    public BigPrintItem build() {
        BigPrintItem item = new BigPrintItem();
        item.design = bookInfo;
        item.backgroundFile = backgroundFile;
        item.layoutFile = layoutFile;
        item.iconFile = iconFile;
        item.frameName = frameName;
        item.title = title;
        return item;
    }
}
