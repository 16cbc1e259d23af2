/*
 * Carries one fixed reference to a ThemeItem for a dialog listener to reach.
 */
package fenralix.app.dicabook;

/**
 * Holds a theme list for the listener of its delete dialog.
 */
public final class ThemeListHolder {
    public final ThemeItem item;

    public ThemeListHolder(ThemeItem item) {
        this.item = item;
    }
}
