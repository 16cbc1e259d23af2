/*
 * Downloads one PNG of an Instagram-book theme on a background thread. With a preview view, the
 * image goes to the preview folder and is then shown in that view. Without one, it goes to the
 * theme folder, the theme gets a row in the local theme table, and the detail screen redraws its
 * state.
 */
package fenralix.app.instagrambook;

import android.content.ContentValues;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import db.ThemeDbHelper;
import util.AppConstants;
import util.AppUtils;

/**
 * Fetches a file of an Instagram-book theme from the server: its preview into a theme list row, or (no row) the
 * theme itself, which then counts as downloaded (its INSTAGRAMBOOK_THEME_INFO row; state 1) on its detail screen.
 */
public final class ThemeDownload extends ThemeTask {
    public static final String BASE = "https://app100.photo-print.example//download/instagrambook/";
    public final android.app.Activity screen;
    public final ImageView preview;

    public ThemeDownload(android.app.Activity screen, ThemeInfo theme, ImageView preview) {
        super(theme);
        this.screen = screen;
        this.preview = preview;
    }

    /** Where the theme's file (its preview, or the theme) is kept. */
    public static String localPath(ThemeInfo theme, boolean preview) {
        // Preview and theme files share the id-based name and differ only in folder, so one theme
        // can have both on disk at once.
        return AppConstants.storageDir + "instagrambook/" + (preview ? "preview/" : "theme/") + theme.id + ".png";
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // One flag picks both the remote folder and the local path, so the two names always match:
        // for theme 7 as a preview, preview/7.png is fetched and saved as 7.png in the preview
        // folder.
        boolean saved = AppUtils.download(BASE + (preview != null ? "preview/" : "theme/") + theme.id + ".png",
                localPath(theme, preview != null));
        // Only a saved theme file is recorded, so a failed download leaves no row.
        if (saved && preview == null) {
            ThemeDbHelper helper = new ThemeDbHelper(screen, "PUBLOGPHOTO_THEME", null, 2, 6);
            ContentValues row = new ContentValues();
            row.put("idx", theme.id);
            row.put("name", theme.name);
            helper.getWritableDatabase().insert("INSTAGRAMBOOK_THEME_INFO", null, row);
            helper.close();
        }
        return saved;
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (preview != null) {
            preview.setImageBitmap(BitmapFactory.decodeFile(localPath(theme, true)));
            return;
        }
        // Reached only without a preview, where screen must be the detail activity for the cast
        // below; a failure sets state 3.
        theme.state = saved ? 1 : 3;
        ((InstagramBookThemeDetailViewActivity) screen).showState();
    }
}
