package util;

/**
 * App-wide helpers: preferences, screen and network, downloads, sign-in state. One class for the helpers the code imports as util, common, app.common, app.util, apputil and utils AppUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // --- start, web bridges ---

    /** Records whether a member is signed in (pref loginstatus, read by ImageUtil.isLoggedIn). */
    public static void setLoggedIn(android.content.Context context, boolean loggedIn) {
        context.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("loginstatus", loggedIn).commit();
    }

    // --- books and templates ---

    // --- server downloads ---

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    // --- photobook ---

    // --- calendars ---

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
