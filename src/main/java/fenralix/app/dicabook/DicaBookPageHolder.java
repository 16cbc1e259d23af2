/*
 * Carries one reference to the editor, fixed at construction, for a dialog listener to reach.
 */
package fenralix.app.dicabook;

/**
 * Holds the dica book editor (page) for the listener of its page-add dialog.
 */
public final class DicaBookPageHolder {
    public final DicaBookEditActivity page;

    public DicaBookPageHolder(DicaBookEditActivity page) {
        this.page = page;
    }
}
