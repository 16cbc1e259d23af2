/*
 * Thin wrappers that bind the shared ProductList helpers to the polaroid list address and the
 * "polaroid/" folder, so callers need not repeat them.
 */
package polaroidcheck;

import android.content.Context;

import java.util.ArrayList;

import app.book.BookItem;
import download.ProductList;

/**
 * Polaroid-print designs: whether their layouts must be downloaded first, their list, and where each layout file is kept.
 */
public final class PolaroidChecker {
    /**
     * The same list address is used both for the download check and for loading the products.
     */
    static final String LIST = "https://cdn.photoprint.example//download/polaroid/list.json";

    private PolaroidChecker() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "polaroid/");
    }

    public static ArrayList<BookItem> getProducts(Context context) {
        return ProductList.load(context, LIST);
    }

    /** The price of the polaroid design with this product code. */
    public static app.book.PriceInfo findPrice(Context context, String code) {
        return util.FileUtil.loadPriceInfo(context, code);
    }

    /**
     * Maps a layout URL to its file under the polaroid folder.
     */
    public static String localPath(String url) {
        return ProductList.localPath("polaroid/", url);
    }
}
