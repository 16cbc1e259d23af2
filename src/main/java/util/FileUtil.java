package util;

/**
 * File helpers. One class for the helpers imported as util, storage, files, io, fileutil, store and printcheck FileUtil.
 */
public final class FileUtil {
    private FileUtil() {
    }

    // --- start, web bridges ---

    // --- books and templates ---

    // --- server downloads ---

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    /** Whether the file is there and holds something. */
    public static boolean isValid(java.io.File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    // --- photobook ---

    // --- calendars ---

    /** Whether the file is there. */
    public static boolean exists(java.io.File file) {
        return file != null && file.exists();
    }

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
