package util;

/**
 * App-wide helpers: preferences, screen and network, downloads, sign-in state. One class for the helpers the code imports as util, common, app.common, app.util, apputil and utils AppUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // --- start, web bridges ---

    // --- books and templates ---

    // --- server downloads ---

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    // --- photobook ---

    // --- calendars ---

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
