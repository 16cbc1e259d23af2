/*
 * Holds a reader's page position, page and frame lists, selection and anchor indices, and a dirty
 * flag.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

public class ReaderState implements Serializable, Cloneable {
    public int currentPage = 0;
    public int pageCount = 0;
    public String title = "";
    public int selectedIndex = -1;
    public boolean dirty = false;
    public ArrayList pages = new ArrayList();
    public ArrayList frames = new ArrayList();
    public int anchorIndex = -1;
    public int lastIndex = -1;
    public int offset = 0;

    public ReaderState() {
        System.currentTimeMillis();
    }

    /**
     * Copies the counters, flags and anchor index; the lists are shared, not duplicated.
     */
    public final ReaderState copy() {
        // title, selectedIndex, lastIndex and offset are not carried over and keep their defaults
        // of empty, -1, -1 and 0.
        ReaderState copy = new ReaderState();
        copy.currentPage = this.currentPage;
        copy.pageCount = this.pageCount;
        copy.pages = this.pages;
        copy.frames = this.frames;
        copy.dirty = this.dirty;
        copy.anchorIndex = this.anchorIndex;
        return copy;
    }
}
