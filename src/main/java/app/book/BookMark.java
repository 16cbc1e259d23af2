/*
 * Identifies a bookmarked page by book id, page index and start point.
 */
package app.book;

import java.io.Serializable;

public final class BookMark implements Serializable {
    public Long bookId;
    public int pageIndex;
    public int startX;
    public int startY;
    public boolean checked = false;

    public BookMark() {}
}
