/*
 * Keeps a product's design list, a JSON array, in the preferences keyed by the list's URL. It also
 * maps each layout URL to a path under the app's storage folder. needsDownload refreshes the kept
 * list, parses it through load and checks each layout file on disk. load falls back to fetch,
 * through stored, when nothing is kept yet. A failed fetch never overwrites the kept copy.
 */
package download;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.book.BookItem;
import util.AppConstants;
import util.AppUtils;

/**
 * A photo-print product's list of designs (JSON items of app.book.BookItem, each with the URL of its layout file),
 * as the server gives it, kept in the preferences under the list's URL, and the layout files' local copies. The
 * "needs download" checkers of the ID-photo, wallet, polaroid, square, partition and metal-frame products use it.
 */
public final class ProductList {
    private ProductList() {
    }

    /** Fetches the list anew (the stored one serves when the server can't be reached): true when a layout file of it is not here yet. */
    public static boolean needsDownload(Context context, String listUrl, String dir) {
        AppUtils.initPaths(context);
        // The list is refreshed before load, so the check runs against the newest list the server
        // gave.
        fetch(context, listUrl);
        for (BookItem item : load(context, listUrl)) {
            // The first missing layout file decides the answer; an empty list returns false.
            if (!new File(localPath(dir, item.xml)).isFile()) {
                return true;
            }
        }
        return false;
    }

    /** The stored list, fetched first when none is stored. */
    public static ArrayList<BookItem> load(Context context, String listUrl) {
        ArrayList<BookItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(stored(context, listUrl));
            for (int i = 0; i < array.length(); i++) {
                items.add(new BookItem(array.getJSONObject(i), 2));
            }
        } catch (JSONException e) {
            // no list yet: no products
        }
        return items;
    }

    /** Fetches the list at the URL and keeps it in the preferences under the URL; returns the kept one ("" if none). */
    public static String fetch(Context context, String listUrl) {
        AppUtils.checkConnection(context);
        String json = AppUtils.httpGet(listUrl);
        // An empty reply never replaces the kept copy, so the previous list survives a failed
        // request.
        if (!json.isEmpty()) {
            AppUtils.putString(context, listUrl, json);
        }
        return AppUtils.getPrefString(context, listUrl);
    }

    /** The kept list, fetched first when none is kept. */
    public static String stored(Context context, String listUrl) {
        String json = AppUtils.getPrefString(context, listUrl);
        return json.isEmpty() ? fetch(context, listUrl) : json;
    }

    /** Where the file at the URL is kept: the product's folder under the app's storage, and the URL's file name. */
    public static String localPath(String dir, String url) {
        // This is plain concatenation: dir must end with its own separator, because nothing is
        // inserted between it and the file name.
        return AppConstants.storageDir + dir + AppUtils.fileNameOf(url);
    }
}
