/*
 * The base of the Instagram-book theme tasks; it holds only the theme a task works on, fixed at
 * construction.
 */
package fenralix.app.instagrambook;

import android.os.AsyncTask;

/**
 * A background task the Instagram-book theme screen runs for a theme (kept in its tasks, cancelled when it closes).
 */
public abstract class ThemeTask extends AsyncTask<Void, Integer, Boolean> {
    public final ThemeInfo theme;

    protected ThemeTask(ThemeInfo theme) {
        this.theme = theme;
    }
}
