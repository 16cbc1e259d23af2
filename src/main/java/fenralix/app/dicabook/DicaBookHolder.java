/*
 * Carries a fixed reference to the editor so a dialog's listener can reach it.
 */
package fenralix.app.dicabook;

/**
 * Holds the dica book editor for the listener of a dialog it opened.
 */
public final class DicaBookHolder {
    public final DicaBookEditActivity activity;

    public DicaBookHolder(DicaBookEditActivity activity) {
        this.activity = activity;
    }
}
