/*
 * Same pattern as the other design checkers, for the "square/" folder. ProductList answers both
 * the download check and the design list from the one LIST address, and localPath resolves a
 * layout's URL into that folder.
 */
package squarecheck;

import android.content.Context;

import java.util.ArrayList;

import app.book.BookItem;
import download.ProductList;

/**
 * Square-print designs: whether their layouts must be downloaded first, their list, and where each layout file is kept.
 */
public final class ListIndexUtils {
    static final String LIST = "https://cdn.photoprint.example//download/square/list.json";

    private ListIndexUtils() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "square/");
    }

    public static ArrayList<BookItem> getProducts(Context context) {
        return ProductList.load(context, LIST);
    }

    public static String localPath(String url) {
        return ProductList.localPath("square/", url);
    }
}
