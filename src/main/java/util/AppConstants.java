package util;

/**
 * The app's folders, versions and fixed tables. One class for the constants imported as util, common, config, app.common and app.util AppConstants.
 */
public final class AppConstants {
    private AppConstants() {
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
