/*
 * Holds the editor and a page index that the page-choice result is written into; apply then shows
 * that page.
 */
package fenralix.app.dicabook.simplebook;

import fenralix.app.dicabook.DicaBookEditActivity;

/**
 * Holds the book editor for the page-choice dialog: apply shows the page at index.
 */
public final class PageHolder {
    public final DicaBookEditActivity page;
    /**
     * Must be set before apply; it starts at 0, the first page.
     */
    public int index;

    public PageHolder(DicaBookEditActivity page) {
        this.page = page;
    }

    public void apply() {
        page.showPage(index);
    }
}
