/*
 * Holds a shared static bookmark list and pending-page vector, plus static helpers that search or
 * filter any list of BookMark objects. contains, indexOf and removeLast match on book id and page
 * index, while removeMatching also compares the start point. Both removers rebuild the given list
 * in place.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public abstract class BookMarkList
implements Serializable {
    public static final ArrayList<BookMark> bookmarks = new ArrayList<>();
    public static final Vector<PageElements> pending = new Vector<>();

    /**
     * Each element's bookId must be non-null, since equals is called on it; a null target id
     * matches nothing.
     */
    public static boolean contains(ArrayList list, BookMark target) {
        for (int i = 0; i < list.size(); i++) {
            if (((BookMark)list.get(i)).bookId.equals(target.bookId) && ((BookMark)list.get(i)).pageIndex == target.pageIndex) {
                return true;
            }
        }
        return false;
    }

    public static void removeMatching(ArrayList list, BookMark target) {
        ArrayList temp = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Keeps an element unless id, page index, startX and startY all equal the target's, so
            // every exact duplicate is removed, not just the first.
            if (!((BookMark)list.get(i)).bookId.equals(target.bookId) || ((BookMark)list.get(i)).pageIndex != target.pageIndex || ((BookMark)list.get(i)).startX != target.startX || ((BookMark)list.get(i)).startY != target.startY) {
                temp.add((BookMark)list.get(i));
            }
        }
        list.clear();
        for (int i2 = 0; i2 < temp.size(); i2++) {
            list.add((BookMark)temp.get(i2));
        }
    }

    /**
     * Removes only the last entry with the same book id and page index.
     */
    public static void removeLast(ArrayList list, BookMark target) {
        ArrayList temp = new ArrayList();
        boolean done = false;
        // Scanning from the end makes the first hit the last match; temp fills in reverse, so the
        // refill walks it backwards to restore order, e.g. [A,B,A] becomes [A,B].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!done && ((BookMark)list.get(i)).bookId.equals(target.bookId) && ((BookMark)list.get(i)).pageIndex == target.pageIndex) {
                done = true;
            } else {
                temp.add((BookMark)list.get(i));
            }
        }
        list.clear();
        for (int i2 = temp.size() - 1; i2 >= 0; i2--) {
            list.add((BookMark)temp.get(i2));
        }
    }

    public static int indexOf(ArrayList list, BookMark target) {
        for (int i = 0; i < list.size(); i++) {
            if (((BookMark)list.get(i)).bookId.equals(target.bookId) && ((BookMark)list.get(i)).pageIndex == target.pageIndex) {
                return i;
            }
        }
        return -1;
    }
}
