/*
 * Carries one fixed reference to the shared dica book editor for the pro book's page-add listener
 * to reach.
 */
package fenralix.app.dicabook.probook;

import fenralix.app.dicabook.DicaBookEditActivity;

/**
 * Holds the book editor (page) for the listener of its page-add dialog.
 */
public final class PageHolder {
    public final DicaBookEditActivity page;

    public PageHolder(DicaBookEditActivity page) {
        this.page = page;
    }
}
