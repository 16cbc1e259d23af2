/*
 * Ties the shared ProductList helpers to the wallet list address and the "wallet/" folder, so the
 * download check, the product load and the local-path lookup all use the same pair. The price is
 * loaded separately, through FileUtil under "WALLET".
 */
package walletcheck;

import android.content.Context;

import java.util.ArrayList;

import app.book.BookItem;
import download.ProductList;

/**
 * Wallet-photo designs: whether their layouts must be downloaded first, their list, and where each layout file is kept.
 */
public final class WalletChecker {
    static final String LIST = "https://cdn.photoprint.example//download/wallet/list.json";

    private WalletChecker() {
    }

    public static boolean needsDownload(Context context) {
        return ProductList.needsDownload(context, LIST, "wallet/");
    }

    public static ArrayList<BookItem> getProducts(Context context) {
        return ProductList.load(context, LIST);
    }

    /** The wallet photo's list and sale price (one for every design). */
    public static app.book.PriceInfo getPrice(Context context) {
        return util.FileUtil.loadPriceInfo(context, "WALLET");
    }

    /**
     * Uses the same folder as needsDownload, so a file that needsDownload looks for is found here.
     */
    public static String localPath(String url) {
        return ProductList.localPath("wallet/", url);
    }
}
