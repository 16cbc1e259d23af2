/*
 * Checks one saved theme layout by parsing it, and deletes the file when parsing fails so a broken
 * copy does not stay on disk. Nothing is fetched over the network here.
 */
package loader;

import android.content.Context;
import android.util.Log;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import util.AppConstants;
import util.AppUtils;

/**
 * Loads a theme layout saved under the app's storage (path relative to it, "/theme/<theme>/xml/<file>"); a copy
 * that is not a readable layout is removed, so the theme is not installed with it.
 */
public final class XmlDownloader {
    public final Context context;
    public final String theme;
    public final String path;

    public XmlDownloader(Context context, String theme, String path) {
        this.context = context;
        this.theme = theme;
        this.path = path;
    }

    /** Whether the saved layout reads as XML. */
    public boolean download() {
        // initPaths runs first so that storageDir is set. path is appended directly, so it must
        // begin with a separator.
        AppUtils.initPaths(context);
        File file = new File(AppConstants.storageDir + path);
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
            return true;
        } catch (Exception e) {
            Log.w("XmlDownloader", theme + ": " + path + ": " + e);
            // The result of delete is not checked, and the method returns false either way.
            file.delete();
            return false;
        }
    }
}
