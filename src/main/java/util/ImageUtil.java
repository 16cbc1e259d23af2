package util;

/**
 * Image and product helpers: bitmaps, EXIF rotation, sizes and product codes. One class for the helpers imported as util, common, app.common, app.util, imaging and render ImageUtil.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    // --- start, web bridges ---

    /** Whether a member is signed in (pref loginstatus, set by AppUtils.setLoggedIn). */
    public static boolean isLoggedIn(android.content.Context context) {
        return context.getSharedPreferences("fenralix_photo", 0).getBoolean("loginstatus", false);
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
