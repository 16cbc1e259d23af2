/*
 * Static helpers for laying out and sizing product content. They cover the login flag, launching
 * other apps, turning edited HTML text into plain lines wrapped to a width, and fonts, where a
 * downloaded file is preferred over the app's assets. Fixed tables and switches map product
 * numbers to size, cover and orientation strings. Size strings of the form "<width>x<height>" feed
 * orientation and, through inches, the minimum-pixel checks. No method keeps state between calls.
 */
package util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;

/**
 * Image and product helpers: bitmaps, EXIF rotation, sizes and product codes. One class for the helpers imported as util, common, app.common, app.util, imaging and render ImageUtil.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    // --- start, web bridges ---

    /** Whether a member is signed in (pref loginstatus, set by AppUtils.setLoggedIn). */
    public static boolean isLoggedIn(android.content.Context context) {
        // Reads false when the flag has never been written.
        return context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("loginstatus", false);
    }

    /** Starts the installed app of the package; false when it is not installed. */
    public static boolean launchApp(android.app.Activity activity, String packageName) {
        android.content.Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launchable activity.
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    // --- books and templates ---
    /** The plain text of an edited (HTML) text: line breaks kept, markup and entities resolved. */
    public static String cleanText(String text) {
        if (text == null) {
            return "";
        }
        // Raw newlines become <br> first because HTML parsing folds them into spaces. The trim
        // then drops whitespace the conversion leaves at either end.
        return Html.fromHtml(text.replace("\n", "<br>")).toString().trim();
    }

    /**
     * The text broken into lines ("\n") that fit width when drawn at size.
     */
    public static String wrapText(Context context, String text, String fontName, int color, int size, float width,
            Paint.Align align) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(align);
        // Without a font name the paint keeps the default typeface, so widths are measured in that
        // face.
        if (fontName != null) {
            // The font is looked up as the name plus ".ttf".
            paint.setTypeface(loadTypeface(context, fontName + ".ttf"));
        }
        StringBuilder out = new StringBuilder();
        // The -1 limit keeps trailing empty strings, so blank input lines come out as blank lines.
        // text must not be null.
        for (String line : text.split("\n", -1)) {
            while (true) {
                // breakText counts the leading characters that fit within width. The floor of 1
                // makes each pass consume at least one character even when width is narrower than
                // one glyph, so the loop always ends. An empty line gives 0 and stops at once.
                int n = line.isEmpty() ? 0 : Math.max(1, paint.breakText(line, true, width, null));
                if (n >= line.length()) {
                    break;
                }
                // The line breaks at the last space at or before n. With no space, or a space only
                // at index 0, it is cut at n, mid-word. Example: for "hello world" with 8
                // characters fitting, the space at 5 is chosen, "hello" is written and "world"
                // continues.
                int cut = line.lastIndexOf(' ', n);
                cut = cut > 0 ? cut : n;
                out.append(line, 0, cut).append('\n');
                // Trimming drops the space the break landed on, so the next line does not start
                // with it.
                line = line.substring(cut).trim();
            }
            out.append(line).append('\n');
        }
        // Every line added a trailing newline, and only the last one is removed. An empty text
        // gives "".
        return out.substring(0, out.length() - 1);
    }

    /** The size or kind part of a sticker order code, by the sticker product number the home page opens. */
    public static String stickerCode(int category) {
        switch (category) {
            case 1: return "5x5";
            case 2: return "2x2";
            case 3: return "1x1";
            case 4: return "3x2";
            case 5: return "custom";
            case 6: return "9x8";
            case 7: return "tattoo";
            case 8: return "card";
            case 9: return "small";
            case 10: return "middle";
            case 11: return "large";
            case 12: return "smarttok";
            // Unknown numbers pass through as their decimal text, so 13 gives "13".
            default: return String.valueOf(category);
        }
    }

    /** The album part of an album order code. */
    public static String albumCode(int albumType) {
        // The album type number as its decimal text.
        return String.valueOf(albumType);
    }

    /** Photobook format codes 1 to 11 (5x7S, 6x8H, 8x8H, 6x6S, 10x10H, 6x6H, 6x8S, 12x12H, 8x8S, 8x11H, 8x11S). */
    private static final String[] BOOK_SIZE_NAMES = {"", "5x7", "6x8", "8x8", "6x6", "10x10", "6x6H", "6x8S", "12x12H", "8x8S", "8x11", "8x11"};

    /** The size part of a photobook format's theme file names ("6x8" for format 2); "" for other formats. */
    public static String getSizeName(int format) {
        // Format 0, negative formats and numbers past the table all give "".
        return format > 0 && format < BOOK_SIZE_NAMES.length ? BOOK_SIZE_NAMES[format] : "";
    }

    /**
     * "H" for the photobook formats whose small cover file is a "cover_s" page (5x7, 6x6, 6x6H, 6x8S, 8x8S), "V" for
     * those with a "preview_s" page, as the theme files are named.
     */
    public static String getOrientation(int format) {
        // Any other number, including 0 and out-of-range formats, gives "V".
        return format == 1 || format == 4 || format == 6 || format == 7 || format == 9 ? "H" : "V";
    }


    // --- server downloads ---

    // --- dialogs ---
    /** dp to whole pixels on this screen. */
    public static int dpToPx(android.content.Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For 10 dp at density 2.625:
        // 26.25 plus 0.5 is 26.75, which is cast to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // --- photo picking ---
    /** The kind of an output product code (the home page's slogan 1-3, poster 11-13, postcard 21); "" for the others. */
    public static String getCategoryName(int productCode) {
        if (productCode >= 1 && productCode <= 3) return "slogan";
        if (productCode >= 11 && productCode <= 13) return "poster";
        return productCode == 21 ? "postcard" : "";
    }

    // --- photo prints, photo packs ---

    // --- photobook ---
    /** The size variants of a theme: the themes of the list with the same folder (subtitle). */
    public static java.util.ArrayList<app.book.PageSettings> getPageList(app.book.PageSettings theme, java.util.ArrayList themes) {
        java.util.ArrayList<app.book.PageSettings> pages = new java.util.ArrayList<>();
        // themes is a raw list, so every element must be a PageSettings with a non-null subtitle,
        // or the cast or the equals call throws. The given theme is itself included when it is in
        // the list, and list order is kept.
        for (Object o : themes) {
            if (((app.book.PageSettings) o).subtitle.equals(theme.subtitle)) {
                pages.add((app.book.PageSettings) o);
            }
        }
        return pages;
    }

    /** A font shipped with the app (assets); the default font when it is not there. */
    public static android.graphics.Typeface getTypeface(android.content.Context context, String fileName) {
        try {
            // createFromAsset throws a RuntimeException when the asset cannot be read, and that
            // case falls back to the default face.
            return android.graphics.Typeface.createFromAsset(context.getAssets(), fileName);
        } catch (RuntimeException e) {
            return android.graphics.Typeface.DEFAULT;
        }
    }

    /** A downloaded font (fontDir), else the one shipped with the app. */
    public static android.graphics.Typeface loadTypeface(android.content.Context context, String fileName) {
        // Paths are initialised before AppConstants.fontDir is read.
        AppUtils.initPaths(context);
        java.io.File file = new java.io.File(AppConstants.fontDir, fileName);
        // A downloaded file wins over an asset with the same name.
        return file.exists() ? android.graphics.Typeface.createFromFile(file) : getTypeface(context, fileName);
    }

    /** Photobook products by code (the "Product" extra, 1..11): size and cover ("H" hard, "S" soft), as the home page names them. */
    private static final String[] BOOK_CODES = {"", "5x7S", "6x8H", "8x8H", "6x6S", "10x10H", "6x6H", "6x8S", "12x12H", "8x8S", "8x11H", "8x11S"};

    /** A photobook product's code, its size and cover ("6x6S"). */
    public static String bookCode(int product) {
        // product must be 0 to 11, since any other index throws ArrayIndexOutOfBoundsException. 0
        // gives "".
        return BOOK_CODES[product];
    }

    /** A photobook product's size ("6x6"). */
    public static String productSize(int product) {
        // Drops the final cover letter, so "6x6S" gives "6x6".
        return bookCode(product).substring(0, bookCode(product).length() - 1);
    }


    // --- calendars ---

    /** Calendar products by code (the "Product" extra, 21..34): size in inches and design flags ("S" one page a month). */
    private static final String[][] CALENDARS = {
            {"21", "8x6", "S"}, {"22", "11x8", "S"}, {"23", "11x8", ""}, {"24", "15x10", ""}, {"25", "6x8", "S"},
            {"26", "8x4", "S"}, {"27", "8x6", "S"}, {"28", "8x4", "S"}, {"29", "11x16", ""}, {"30", "11x16", ""},
            {"31", "15x22", ""}, {"32", "11x8", "S"}, {"33", "4x5", "S"}, {"34", "20x28", ""}};

    /**
     * A linear search on the numeric first column. An unknown code gets the first entry (21,
     * "8x6", "S").
     */
    private static String[] calendar(int code) {
        for (String[] product : CALENDARS) {
            if (Integer.parseInt(product[0]) == code) {
                return product;
            }
        }
        return CALENDARS[0];
    }

    /** The size of a calendar product in inches, "<width>x<height>". */
    public static String sizeName(int code) {
        return calendar(code)[1];
    }

    /** "landscape" when the calendar product is wider than high, else "portrait". */
    public static String orientation(int code) {
        String[] size = sizeName(code).split("x");
        // Width and height are compared as numbers: "8x6" is landscape, while "6x8" and a square
        // size are portrait.
        return Float.parseFloat(size[0]) > Float.parseFloat(size[1]) ? "landscape" : "portrait";
    }

    /** The design flags of a calendar product: "S" when each month is one page (photo and grid together). */
    public static String getDesignFlags(android.content.Context context, int code) {
        // Products without the one-page flag give "".
        return calendar(code)[2];
    }

    /** Makes the folder (and its parents) when it is missing. */
    public static void ensureDir(String dir) {
        new java.io.File(dir).mkdirs();
    }

    /**
     * The fewest pixels a photo needs across a place of width part on a page of width total, for
     * the place to print at 100 dpi on a product of the given size ("<width>x<height>" inches; the
     * second size is used when the first is empty; 0 when neither is given).
     */
    public static int calcMinWidth(float total, String size, float part, String size2) {
        // The share of the page width, times the product width in inches, times 100 dpi,
        // truncated. A place 500 wide on a 1000-wide page of an "8x6" product needs 0.5 × 8 × 100
        // = 400 pixels.
        return (int) (part / total * inches(size, size2)[0] * 100f);
    }

    /** As calcMinWidth, across heights. */
    public static int calcMinHeight(float total, String size, float part, String size2) {
        // Uses the second number of the size. The same place on "8x6" needs 0.5 × 6 × 100 = 300
        // pixels.
        return (int) (part / total * inches(size, size2)[1] * 100f);
    }

    /** The number at the end of an option view's tag ("option_2" gives 2); 0 when there is none. */
    public static int parseIndex(String tag) {
        // The lazy prefix lets \d+ take every trailing digit, so "option_12" gives 12. A tag
        // without trailing digits does not match, comes back unchanged, fails the digit check and
        // gives 0.
        String digits = tag.replaceAll("^.*?(\\d+)$", "$1");
        return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
    }

    /** The binding letter at the end of a photobook code ("8x8H" gives "H"); "" when it ends otherwise. */
    public static String bindingType(String bookCode) {
        // Only an uppercase final letter counts, so "5x7" and null both give "".
        return bookCode != null && bookCode.matches(".*[A-Z]$") ? bookCode.substring(bookCode.length() - 1) : "";
    }

    private static float[] inches(String size, String size2) {
        // A null or empty size falls back to size2, which must then be non-null.
        String[] parts = (size == null || size.isEmpty() ? size2 : size).split("x");
        if (parts.length < 2) {
            // a product of no size given (the dica book's pages): no least size
            return new float[] {0, 0};
        }
        // Characters other than digits and dots are stripped from each part, so "12x12H" gives 12
        // and 12, while "8.3x11.7" keeps its decimals.
        return new float[] {Float.parseFloat(parts[0].replaceAll("[^0-9.]", "")), Float.parseFloat(parts[1].replaceAll("[^0-9.]", ""))};
    }

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---

    /** The book size an output product code is asked about by in the product-information API (its print size). */
    public static String bookSizeCode(int productCode) {
        // The same string as getSizeString, so 21 gives "5x7".
        return getSizeString(productCode);
    }

    /** The print size of an output product code, "<width>x<height>" in inches (slogans, A4-A2 posters, 5x7 postcard). */
    public static String getSizeString(int productCode) {
        // Other codes give "". calcMinWidth and calcMinHeight turn that into 0 when the second
        // size is also empty.
        switch (productCode) {
            case 1:
                return "12x3.5";
            case 2:
                return "14x4";
            case 3:
                return "18x5";
            case 11:
                return "8.3x11.7";
            case 12:
                return "11.7x16.5";
            case 13:
                return "16.5x23.4";
            case 21:
                return "5x7";
            default:
                return "";
        }
    }
}
