/*
 * Static string builders for labels, joined text and folder-plus-file paths. They only concatenate
 * and keep no state.
 */
package util;

/**
 * Path and string joining. One class for the helpers imported as common, text, helper, path, storage, app.text and app.path PathUtil.
 */
public final class PathUtil {
    private PathUtil() {
    }

    // --- start, web bridges ---

    /** The number followed by the suffix ("42%"). */
    public static String withSuffix(int value, String suffix) {
        return value + suffix;
    }

    // --- books and templates ---
    /** The parts joined, in order, with nothing between them. */
    public static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        // A null part is appended as the text "null", and no parts at all gives "".
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }


    // --- server downloads ---

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    // --- photobook ---
    /** The folder (URL or path) and the file name, with one "/" between them. */
    public static String combine(String folder, String name) {
        // Only a trailing slash on folder is checked: with name "b", both "a/" and "a" give "a/b".
        // A leading slash on name is kept as it is.
        return folder.endsWith("/") ? folder + name : folder + "/" + name;
    }


    // --- calendars ---

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
