/*
 * Mirrors CaseStorage for the Note9 case list: the same JSON helpers read cases, sizes and an
 * extra "extras" array from the locally stored copy of a separate list URL, and layouts are looked
 * up under the Note9 layout folder.
 */
package casecheck;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.book.BookInfo;
import app.book.ProductInfo;
import download.ProductList;
import util.AppConstants;
import util.AppUtils;

/**
 * The Note9 phone-case designs as the server lists them (JSON as CaseStorage's, plus "extras"), and where their
 * layouts are kept ("Note9s" layouts are read from their own folder by PageData).
 */
public final class CaseNote9Checker {
    static final String LIST = "https://cdn.photoprint.example//download/mobilecover_s2/note9_list.json";

    private CaseNote9Checker() {
    }

    /** Fetches the list: true when the layout of one of its hard cases in one of its sizes is not here. */
    public static boolean needsDownload(Context context) {
        // Paths are set up before xmlPath reads note9LayoutPath.
        AppUtils.initPaths(context);
        ProductList.fetch(context, LIST);
        // The loops read ProductList.stored, not the value returned by the fetch above.
        for (BookInfo book : loadBooks(context, 1)) {
            for (ProductInfo product : loadProducts(context, 1)) {
                // Tests every hard case against every hard size, so 4 cases and 3 sizes mean up to
                // 12 file checks, stopping at the first missing one.
                if (!new File(xmlPath(product.size, book.id)).isFile()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ArrayList<BookInfo> loadBooks(Context context, int type) {
        return CaseStorage.cases(CaseStorage.list(ProductList.stored(context, LIST)).optJSONArray("cases"), type);
    }

    public static ArrayList<ProductInfo> loadProducts(Context context, int type) {
        return CaseStorage.sizes(CaseStorage.list(ProductList.stored(context, LIST)).optJSONArray("sizes"), type);
    }

    public static ArrayList<BookInfo> loadExtras(Context context) {
        // Type 0 keeps every extra whatever its type field holds.
        return CaseStorage.cases(CaseStorage.list(ProductList.stored(context, LIST)).optJSONArray("extras"), 0);
    }

    public static String xmlPath(String size, String id) {
        return AppConstants.note9LayoutPath + size + "_" + id + ".xml";
    }
}
