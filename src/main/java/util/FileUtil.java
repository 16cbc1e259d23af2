/*
 * Static file helpers: folder creation, checks on whether a file is present or has content, and a
 * cache of print product prices read from a server JSON reply. The price map is the only shared
 * state. Every call to loadPriceInfo holds the class lock, so only one thread reads or fills the
 * map at a time.
 */
package util;

/**
 * File helpers. One class for the helpers imported as util, storage, files, io, fileutil, store and printcheck FileUtil.
 */
public final class FileUtil {
    private FileUtil() {
    }

    // --- start, web bridges ---

    // --- books and templates ---

    // --- server downloads ---

    /** Makes the folder and the folders above it. */
    public static void makeDirs(String dir) {
        // The boolean from mkdirs is not used, so the call returns nothing whether the folders
        // were made or already existed.
        new java.io.File(dir).mkdirs();
    }

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    private static final java.util.Map<String, app.book.PriceInfo> PRICES = new java.util.HashMap<>();

    /**
     * A print product's list and sale price by its product code, from the server's product table (kept once read);
     * null when the table has no such product.
     */
    public static synchronized app.book.PriceInfo loadPriceInfo(android.content.Context context, String code) {
        // Only successful reads are stored, so a code the server did not answer for is asked about
        // again on the next call.
        if (!PRICES.containsKey(code)) {
            try {
                org.json.JSONObject reply = new org.json.JSONObject(AppUtils.httpGet(
                        "https://app100.photo-print.example//api/preview.class.asp?mode=print_information&book_type=" + code));
                app.book.PriceInfo price = new app.book.PriceInfo();
                // Every non-digit character is stripped before parsing, so "12,000" becomes 12000.
                // A value with no digits at all leaves an empty string, which fails parsing and
                // makes the method return null.
                price.originalPrice = Double.parseDouble(reply.getString("product_price").replaceAll("[^0-9]", ""));
                price.salePrice = Double.parseDouble(reply.getString("product_discount_price").replaceAll("[^0-9]", ""));
                PRICES.put(code, price);
            } catch (org.json.JSONException | NumberFormatException e) {
                return null;
            }
        }
        return PRICES.get(code);
    }

    /** Whether the file is there and holds something. */
    public static boolean isValid(java.io.File file) {
        // Directories and zero-length files both count as not valid, and so does null.
        return file != null && file.isFile() && file.length() > 0;
    }

    // --- photobook ---

    // --- calendars ---

    /** Whether the file is there. */
    public static boolean exists(java.io.File file) {
        return file != null && file.exists();
    }

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
