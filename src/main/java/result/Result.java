/*
 * Answers whether the metal-frame layouts still need downloading by asking ProductList with LIST
 * and the "metalframe/" folder. LIST is public here, unlike the other checkers' package-private
 * lists.
 */
package result;

import android.content.Context;

import download.ProductList;

/**
 * Metal-frame designs: whether their layouts must be downloaded first.
 */
public final class Result {
    public static final String LIST = "https://cdn.photoprint.example//download/metalframe/list.json";

    private Result() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "metalframe/");
    }
}
