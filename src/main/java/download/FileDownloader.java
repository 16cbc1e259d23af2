/*
 * Joins the folder and the name into one path, then hands it with the URL to AppUtils.download and
 * returns its boolean result unchanged.
 */
package download;

import java.io.File;

import util.AppUtils;

/**
 * Saves a file from the server into a folder under a given name; the form of AppUtils.download that the theme and
 * layout downloads call.
 */
public final class FileDownloader {
    private FileDownloader() {
    }

    public static boolean save(String dir, String name, String url) {
        return AppUtils.download(url, new File(dir, name).getPath());
    }
}
