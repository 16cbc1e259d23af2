/*
 * Keeps a theme list's adapter, the dialog shown while a fetch runs, the selected position and the
 * last shown result; refresh sets that result to null and updateDisplay stores a new one.
 */
package fenralix.app.dicabook;

import java.util.ArrayList;

/**
 * A theme list and its selected theme: the list's items, the fetch in progress (its progress dialog) and the
 * finished fetch's result shown.
 */
public class ThemeItem {
    public static final class ThemeAdapter {
        public final ArrayList items = new ArrayList();
        public boolean loading;
    }

    public final ThemeAdapter themeAdapter = new ThemeAdapter();
    /**
     * adapter and themeAdapter are one object under two names, so either can be used.
     */
    public final ThemeAdapter adapter = themeAdapter;
    public android.app.Dialog progressTask;
    public int selectedPosition;
    public Object shown;

    /** The list changed: whatever was shown is out of date. */
    public void refresh() {
        shown = null;
    }

    /** Shows a fetched theme. */
    public void updateDisplay(Object result) {
        shown = result;
    }
}
