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

    // --- photobook ---

    // --- calendars ---

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
