/*
 * Passes each call to ProductList with the one LIST address. The layouts are checked and resolved
 * in the "skin/" folder rather than one named after the product. needsDownload and localPath must
 * keep that same folder name, so changing one means changing the other.
 */
package printcheck;

import android.content.Context;

import java.util.ArrayList;

import app.book.BookItem;
import download.ProductList;

/**
 * ID-photo designs: whether their layouts must be downloaded first, their list, and where each layout file is kept
 * (with the skins, where ApplyPagesDialog.applyImageFrames reads a sheet's frames for its order).
 */
public final class IdPhotoChecker {
    static final String LIST = "https://cdn.photoprint.example//download/idphoto/list.json";

    private IdPhotoChecker() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "skin/");
    }

    public static ArrayList<BookItem> getProducts(Context context) {
        return ProductList.load(context, LIST);
    }

    public static String localPath(String url) {
        return ProductList.localPath("skin/", url);
    }
}
