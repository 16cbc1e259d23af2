/*
 * Reads the phone-case list, caching the remote JSON through ProductList and parsing it into
 * BookInfo cases and ProductInfo sizes filtered by case type. needsUpdate fetches a fresh copy and
 * records its version in caseVersion; the getters read only the stored copy, so they reflect the
 * last fetch. Which cases were actually downloaded is tracked apart from the list, in preferences.
 */
package casecheck;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.book.BookInfo;
import app.book.ProductInfo;
import download.ProductList;
import util.AppConstants;
import util.AppUtils;

/**
 * The phone-case designs (hard and bumper cases, and the phone sizes they come in) as the server lists them, the
 * version of that list, and where each case layout is kept. The list is JSON: {"version", "cases" (BookInfo,
 * "type" 1 hard, 2 bumper), "sizes" (ProductInfo, "case_type" m_case hard, t_case bumper)}.
 */
public final class CaseStorage {
    static final String LIST = "https://app100.download-host.example//download/mobilecover_s2/case_list.json";
    /** The version of the case list, as last read from the server. */
    public static int caseVersion;

    private CaseStorage() {
    }

    /** Fetches the case list: true when its version is newer than that of the case files here (PHONE_CASE_VERSION). */
    public static boolean needsUpdate(Context context) {
        AppUtils.initPaths(context);
        // A reply that is not valid JSON becomes an empty object, so the version reads as 0.
        caseVersion = list(ProductList.fetch(context, LIST)).optInt("version");
        // For example a list version of 5 against a stored 4 returns true, and equal versions
        // return false.
        return caseVersion > AppUtils.getPrefInt(context, "PHONE_CASE_VERSION");
    }

    /** The cases of a type (1 hard, 2 bumper). */
    public static ArrayList<BookInfo> getCases(Context context, int type) {
        return cases(list(ProductList.stored(context, LIST)).optJSONArray("cases"), type);
    }

    /** The phone sizes the cases of a type (1 hard, 2 bumper) come in. */
    public static ArrayList<ProductInfo> getProducts(Context context, int type) {
        return sizes(list(ProductList.stored(context, LIST)).optJSONArray("sizes"), type);
    }

    /** The cases whose files are here: the lists saved when the last download finished. */
    public static ArrayList<BookInfo> getCachedItems(Context context) {
        ArrayList<BookInfo> items = new ArrayList<>();
        for (String key : new String[]{"UPDATED_CASE_HARD_LIST", "UPDATED_CASE_BUMPER_LIST"}) {
            // Each key is parsed on its own, so a missing or malformed hard list still lets the
            // bumper list through.
            try {
                // Type 0 keeps both hard and bumper cases from each saved list.
                items.addAll(cases(new JSONArray(AppUtils.getPrefString(context, key)), 0));
            } catch (JSONException e) {
                // not downloaded yet
            }
        }
        return items;
    }

    /** Whether case files are here to make a case with. */
    public static boolean isEnabled(Context context) {
        return !getCachedItems(context).isEmpty();
    }

    /** Where the layout of a case in a phone size is kept; PageData(size, id) reads it there. */
    public static String getXmlPath(String size, String id) {
        // Case layouts go in the general layout folder, unlike Note9 layouts; for size s10 and id
        // 7 the path ends in s10_7.xml.
        return AppConstants.layoutPath + size + "_" + id + ".xml";
    }

    static JSONObject list(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Any parse failure yields an empty object, so callers of optInt and optJSONArray get
            // 0 or null instead of an exception.
            return new JSONObject();
        }
    }

    /** The cases of the array of a type, or all of them for type 0. */
    static ArrayList<BookInfo> cases(JSONArray array, int type) {
        ArrayList<BookInfo> cases = new ArrayList<>();
        // A null array, as optJSONArray gives for a missing key, yields an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            BookInfo info = new BookInfo(array.optJSONObject(i));
            // Type 0 is a wildcard; any other value must equal the case's type exactly.
            if (type == 0 || info.type == type) {
                cases.add(info);
            }
        }
        return cases;
    }

    static ArrayList<ProductInfo> sizes(JSONArray array, int type) {
        ArrayList<ProductInfo> sizes = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            ProductInfo info = new ProductInfo(array.optJSONObject(i));
            // Unlike cases, sizes has no wildcard: only sizes whose caseType equals type are kept.
            if (info.caseType == type) {
                sizes.add(info);
            }
        }
        return sizes;
    }
}
