/*
 * Delegates every question about these designs to ProductList. needsDownload and getProducts both
 * read the one LIST address, and localPath files each layout under the "division/" folder.
 * Changing LIST or the folder name therefore moves all callers at once.
 */
package printcheck;

import android.content.Context;

import java.util.ArrayList;

import app.book.BookItem;
import download.ProductList;

/**
 * Partition (division) print designs: whether their layouts must be downloaded first, their list, and where each layout file is kept.
 */
public final class FileUtil {
    static final String LIST = "https://cdn.photoprint.example//download/division/list.json";

    private FileUtil() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "division/");
    }

    public static ArrayList<BookItem> getProducts(Context context) {
        return ProductList.load(context, LIST);
    }

    public static String localPath(String url) {
        return ProductList.localPath("division/", url);
    }
}
