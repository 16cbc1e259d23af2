package util;

/**
 * String, XML-attribute and URL helpers. One class for the helpers imported as util, xml, text, helper, common, ui, app.text, app.support and app.common StringUtil.
 */
public final class StringUtil {
    private StringUtil() {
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
