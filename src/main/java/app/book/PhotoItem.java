/*
 * A plain serializable record. Its strings start empty rather than null, and its numbers start at
 * zero. selected is public and also has a setter.
 */
package app.book;

import java.io.Serializable;

/**
 * A photo of a remote album page (BookMarkList.pending[page].elements): the original's address, the
 * cache name it is copied to under the page's folder, its size and how often it is picked.
 */
public final class PhotoItem implements Serializable {
    public long id;
    /** Address of the original; a pick copies it to the page's folder + fileName + "_.jpg". */
    public String path = "";
    public String thumbnailUrl = "";
    public String fileName = "";
    public String extension = "";
    public int width;
    public int height;
    public long size;
    public long dateTaken;
    public String sourceId = "";
    public int dirId;
    /** How many times the photo is picked ("use several times" screens count each copy). */
    public int useCount;
    public boolean selected;

    /**
     * Only assigns the flag. It does not change useCount, which has to be updated separately.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
