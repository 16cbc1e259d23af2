/*
 * Gathers the app's static helpers. initPaths fills AppConstants' folder fields, and the
 * preference helpers all use the one PREFS file. The network helpers share openUrl and copy, and
 * the bitmap helpers read the bounds before the real decode. Apart from the folder fields, the
 * mode field and the scanningIds set, the helpers keep no state. The network calls block, so they
 * belong off the main thread, as the tasks that use them run them.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * App-wide helpers: preferences, screen and network, downloads, sign-in state. One class for the helpers the code imports as util, common, app.common, app.util, apputil and utils AppUtils.
 */
public final class AppUtils {
    /**
     * No instances; every member is static.
     */
    private AppUtils() {
    }

    // --- start, web bridges ---
    /**
     * Points the app's folders (AppConstants) at this device's storage. Called when the app starts and before
     * files are read or written; callers that "prepare" the folders call this.
     */
    public static void initPaths(Context context) {
        // Every path below is built on this root, the app's private files folder with a trailing
        // "/".
        String root = context.getApplicationContext().getFilesDir().getPath() + "/";
        // Returns early when the root is unchanged, so calling initPaths before every file access
        // costs one comparison. The first call finds storageDir null and fills everything.
        if (root.equals(AppConstants.storageDir)) {
            return;
        }
        // storageDir is set first, since it is the marker that the check above compares.
        AppConstants.storageDir = root;
        // books and templates
        AppConstants.resourcePath = root;
        AppConstants.calendarDir = root + "calendar/";
        AppConstants.baseDir = root + "theme/";
        AppConstants.skinDir = root + "skin/";
        AppConstants.layoutPath = root + "mobilecover/xml/";
        AppConstants.note9LayoutPath = root + "mobilecover_note9/xml/";
        AppConstants.templatePath = root + "photocard/xml/";
        AppConstants.imageDir = root + "layout/";
        AppConstants.kidsgomDir = root + "kidsgom/";
        // server downloads
        AppConstants.downloadPath = root + "download/";
        AppConstants.FOUR_CUT_DIR = root + "4cut/";
        AppConstants.FOUR_CUT_XML_DIR = root + "4cut/xml/";
        AppConstants.FOUR_CUT_PREVIEW_DIR = root + "4cut/preview/";
        AppConstants.DESIGN_ID_LAYOUT_DIR = root + "designid/layout/";
        AppConstants.DESIGN_ID_BACKGROUND_DIR = root + "designid/background/";
        AppConstants.BIG_PRINT_DIR = root + "bigprint/";
        AppConstants.bigprintLayoutDir = root + "bigprint/layout/";
        AppConstants.BIG_PRINT_PREVIEW_DIR = root + "bigprint/preview/";
        // dialogs
        AppConstants.skinIcDir = root + "skin_ic/";
        // photo picking
        for (int i = 0; i < AppConstants.ALBUM_PATHS.length; i++) {
            AppConstants.ALBUM_PATHS[i] = root + "album" + i + "/";
        }
        // photo prints, photo packs
        // photobook
        AppConstants.thumbnailDir = root + "thumb/";
        // Uses the same album<i>/ naming for ten slots, so the first five entries equal
        // ALBUM_PATHS and entries 5 to 9 are album5/ to album9/.
        for (int i = 0; i < AppConstants.localDirs.length; i++) {
            AppConstants.localDirs[i] = root + "album" + i + "/";
        }
        // calendars
        AppConstants.fontDir = root + "font";
        AppConstants.calendarGridDir = root + "calendar_s9/grid/";
        AppConstants.calendarBackgroundDir = root + "calendar_s9/background/";
        AppConstants.calendarIconDir = root + "calendar_s9/icon/";
        AppConstants.calendarDataDir = root + "calendar_s9/data/";
        AppConstants.ixritraDir = root + "ixritra_s8/";
        AppConstants.ixritraBackgroundDir = root + "ixritra_s8/background/";
        AppConstants.ixritraLayoutDir = root + "ixritra_s8/layout/";
        AppConstants.bigprintBackgroundDir = root + "bigprint/background/";
        AppConstants.bigprintIconDir = root + "bigprint/icon/";
        AppConstants.bigprintFrameDir = root + "bigprint/frame/";
        AppConstants.frameImageDir = root + "photoframe/image/";
        // tumbler, banner, phone case, output, four-cut, dicabook
    }


    /** Records whether a member is signed in (pref loginstatus, read by ImageUtil.isLoggedIn). */
    public static void setLoggedIn(android.content.Context context, boolean loggedIn) {
        // commit writes synchronously, so a read right after sees the new state.
        context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit().putBoolean("loginstatus", loggedIn).commit();
    }

    /** Which browser opens the service's partner links (read by the web screens). */
    public static int mode;

    /** Hands the member signed in to the service's web pages: a login_id cookie on its site. */
    public static void initSession(Context context) {
        // Reads the same two preferences as getUserNo: the stored id only when loginstatus is
        // true, else "". An empty id sends an empty login_id cookie, which replaces an earlier
        // member's value.
        String id = context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("loginstatus", false)
                ? context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getString("autologin_userid", "") : "";
        android.webkit.CookieManager.getInstance().setCookie("https://app.printshop.example", "login_id=" + id);
    }

    /** POSTs the text to the URL; whether the server took it. */
    public static boolean httpPost(String url, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // getResponseCode sends the request and waits for the reply. Any 2xx counts as taken;
            // for 204, 204 / 100 is 2.
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            Log.e("AppUtils", url + ": " + e);
            // A network error is logged and reported as false, the same as a non-2xx answer.
            return false;
        }
    }

    // --- books and templates ---

    // --- server downloads ---

    /** The app's preferences file. */
    public static final String PREFS = "fenralix_photo";

    public static int getPrefInt(Context context, String key) {
        // 0 when the key was never stored.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    /** The stored string, or "" when none is stored. */
    public static String getPrefString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putPreference(Context context, String key, int value) {
        // commit, as in setLoggedIn, saves before returning.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** A debug log line. */
    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null".
        Log.d(tag, String.valueOf(message));
    }

    /** The last part of a URL's path: the file name it is saved under. */
    public static String fileNameOf(String url) {
        // "a/b/c.png" gives "c.png". A URL without "/" comes back whole, since lastIndexOf gives
        // -1 and substring starts at 0. A URL ending in "/" gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /** Whether a network connection is up; called before each server request, whose callers go on either way. */
    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A GET of the URL, or null when the server can't be reached or answers with an error. */
    public static InputStream openUrl(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // 15 s to connect and 30 s for each read; without them, a stalled server could block
            // the caller with no limit.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() / 100 == 2) {
                // A 2xx answer hands back the body stream still open; the caller owns it and must
                // close it, as copy does.
                return connection.getInputStream();
            }
            Log.e("AppUtils", url + ": HTTP " + connection.getResponseCode());
            // On a non-2xx answer the connection is dropped, and the null below tells the caller
            // there is no body.
            connection.disconnect();
        } catch (IOException e) {
            Log.e("AppUtils", url + ": " + e);
        }
        return null;
    }

    /** The server's reply to a GET of the URL as text, "" when there is none. */
    public static String httpGet(String url) {
        InputStream in = openUrl(url);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A missing stream, a failed copy and an empty body all give "". The bytes are decoded as
        // UTF-8.
        return in != null && copy(in, out, url) ? new String(out.toByteArray(), StandardCharsets.UTF_8) : "";
    }

    /**
     * Saves the file at the URL to path, making its folders; a failed download leaves what was there before.
     * Returns whether the file was saved.
     */
    public static boolean download(String url, String path) {
        InputStream in = openUrl(url);
        if (in == null) {
            return false;
        }
        File file = new File(path);
        // Bytes go to a "<path>.part" file first and replace path only by the rename after a
        // complete copy. An interrupted download therefore never leaves a half-written file under
        // path.
        File part = new File(path + ".part");
        if (file.getParentFile() != null) {
            // Creates any missing parent folders; the result is not checked, and a failure shows
            // up when the file is opened.
            file.getParentFile().mkdirs();
        }
        try {
            if (copy(in, new FileOutputStream(part), url)) {
                // The rename's result is returned: true only when the file is now at path.
                return part.renameTo(file);
            }
        } catch (IOException e) {
            Log.e("AppUtils", path + ": " + e);
        }
        // Reached after a failed copy or an open error; removes the partial file.
        part.delete();
        return false;
    }

    /** Copies and closes both streams. */
    public static boolean copy(InputStream in, OutputStream out, String url) {
        // try-with-resources closes both streams on every path, failure included, so callers never
        // close them.
        try (InputStream from = in; OutputStream to = out) {
            byte[] buffer = new byte[8192];
            // read gives -1 at the end of the stream, which ends the loop. Up to 8 KB is copied
            // per pass.
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("AppUtils", url + ": " + e);
            // A read or write error is logged with the URL and reported as false; some output may
            // already have been written.
            return false;
        }
    }

    // --- dialogs ---
    /** The signed-in member's id (pref autologin_userid); "" when nobody is signed in. */
    public static String getUserNo(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // loginstatus gates the id, so a signed-out member's stored id still gives "".
        return prefs.getBoolean("loginstatus", false) ? prefs.getString("autologin_userid", "") : "";
    }

    /** The last part of a path or URL, without its extension (a skin's xml name as a file name). */
    public static String toFileName(String name) {
        // "skins/red.xml" gives "red". ".xml" has its dot at index 0 and stays ".xml", and a name
        // without a dot comes back as it is.
        String file = name.substring(name.lastIndexOf('/') + 1);
        int dot = file.lastIndexOf('.');
        return dot > 0 ? file.substring(0, dot) : file;
    }

    /** Ids of the books whose face scan is running; ScanProgressDialog adds its id and takes it out when it closes. */
    public static final java.util.Set<String> scanningIds = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** Whether the face scan of book id is still running. */
    public static boolean isScanning(String id) {
        // contains on the synchronized set takes its lock, so it can run while another thread adds
        // or removes an id.
        return scanningIds.contains(id);
    }

    // --- photo picking ---

    // --- photo prints, photo packs ---

    /** The pixels a photo needs for a length of a design's layout (its units are the print's pixels). */
    public static int toPixels(int size) {
        // Layout units are already pixels, so the value is returned unchanged.
        return size;
    }

    /** The smallest photo width for a print of the size ("3x5": 3 by 5 inches) at the dots per inch. */
    public static int getMinWidth(int dpi, String size) {
        // The part before "x", in inches, times dpi, rounded: "3x5" at 300 dpi gives 900. A part
        // that isn't a number throws NumberFormatException.
        return Math.round(Float.parseFloat(size.split("x")[0]) * dpi);
    }

    /** The smallest photo height for a print of the size at the dots per inch. */
    public static int getMinHeight(int dpi, String size) {
        // The part after "x": "3x5" at 300 dpi gives 1500. A size with no "x" throws
        // ArrayIndexOutOfBoundsException.
        return Math.round(Float.parseFloat(size.split("x")[1]) * dpi);
    }

    /** Sends the bytes to the URL (PUT); whether the server took them. */
    public static boolean upload(String url, byte[] body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // The body stream is closed before the response code is read, which ends the request
            // body.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            // Any 2xx counts as taken, as in httpPost.
            return connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            Log.e("AppUtils", url + ": " + e);
            return false;
        }
    }

    /** The clockwise rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for; 0 when unreadable. */
    public static int getRotation(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL, which the default case turns
            // into 0.
            int orientation = new android.media.ExifInterface(path).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    // Mirrored and transposed orientations also land here, so only pure rotations
                    // are reported.
                    return 0;
            }
        } catch (Exception e) {
            // Any failure reading the file, such as a missing file, gives 0 instead of an error.
            return 0;
        }
    }

    /** The bitmap turned clockwise by degrees; the same bitmap when degrees is 0. */
    public static android.graphics.Bitmap rotateBitmap(int degrees, android.graphics.Bitmap bitmap) {
        // Multiples of 360, such as 0 or 360, return the same object without copying. Other
        // values, negative ones included, rotate.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        // Returns a new, rotated bitmap with filtering on; the input bitmap is not changed.
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled so that its longer side is maxSide, keeping its shape. */
    public static android.graphics.Bitmap resizeToMax(int maxSide, android.graphics.Bitmap bitmap) {
        // ratio is maxSide over the longer side: 4000x3000 to 1000 gives 0.25 and 1000x750. A
        // smaller bitmap is scaled up the same way.
        float ratio = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Math.max(1, ...) keeps each side at least one pixel when a very thin picture's short
        // side would round to 0.
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    // --- photobook ---
    /**
     * The fonts the text editors offer: those shipped with the app (assets "<name>.ttf") and those downloaded
     * (fontDir); fontSize is the font's id, theme its shown name, language its file name, columns where its sample is.
     */
    public static java.util.ArrayList<app.book.ReaderSettings> fontList(Context context) {
        // initPaths runs first so that fontDir is set before it is listed.
        initPaths(context);
        // The TreeMap orders fonts by name and keeps one entry per name. A shipped font wins over
        // a downloaded one of the same name, because downloads are only added for missing names.
        java.util.TreeMap<String, Integer> names = new java.util.TreeMap<>();
        try {
            for (String asset : context.getAssets().list("")) {
                if (asset.endsWith(".ttf")) {
                    names.put(asset.substring(0, asset.length() - 4), 1);
                }
            }
        } catch (IOException e) {
            // If the assets can't be listed, only downloaded fonts are offered.
            Log.w("AppUtils", "fonts: " + e);
        }
        String[] downloaded = new File(AppConstants.fontDir).list();
        // list gives null when the folder doesn't exist yet, e.g. before any font is downloaded;
        // then only shipped fonts are listed.
        if (downloaded != null) {
            for (String file : downloaded) {
                if (file.endsWith(".ttf")) {
                    if (!names.containsKey(file.substring(0, file.length() - 4))) {
                        names.put(file.substring(0, file.length() - 4), 2);
                    }
                }
            }
        }
        java.util.ArrayList<app.book.ReaderSettings> fonts = new java.util.ArrayList<>();
        for (java.util.Map.Entry<String, Integer> name : names.entrySet()) {
            app.book.ReaderSettings font = new app.book.ReaderSettings();
            // Ids run 1, 2, 3 in name order. A font's id is its position, so it can change when a
            // font with an earlier name is added.
            font.fontSize = fonts.size() + 1;
            font.language = name.getKey();
            font.theme = name.getKey();
            // 1: shipped, its sample picture in assets (font/<name>.png); 2: downloaded, its sample on the server
            font.columns = name.getValue();
            fonts.add(font);
        }
        return fonts;
    }

    /**
     * The fonts on the device (fontList) and after them those the server offers (R.array.calendar_fonts,
     * "<file stem>|<name>") that are not fetched yet: marginSize 1, their sample on the server. Each font of the array
     * shows its name (theme), as the calendar's text screen does.
     */
    public static java.util.ArrayList<app.book.ReaderSettings> offeredFonts(Context context) {
        java.util.ArrayList<app.book.ReaderSettings> fonts = fontList(context);
        for (String entry : context.getResources().getStringArray(fenralix.app.R.array.calendar_fonts)) {
            String name = entry.split("\\|")[0];
            app.book.ReaderSettings font = null;
            for (app.book.ReaderSettings offered : fonts) {
                // The font == null test keeps the first font whose file stem matches.
                if (font == null && offered.language.equals(name)) {
                    font = offered;
                }
            }
            if (font == null) {
                // A font not on the device gets the next id after the current list, with columns 2
                // and marginSize 1. With five local fonts, the first missing one gets id 6.
                font = new app.book.ReaderSettings();
                font.fontSize = fonts.size() + 1;
                font.language = name;
                font.columns = 2;
                font.marginSize = 1;
                fonts.add(font);
            }
            // The shown name always comes from the array, replacing the file-stem name that
            // fontList gave a local font.
            font.theme = entry.split("\\|")[1];
        }
        return fonts;
    }

    /** The picture at path, scaled down until neither side is over maxSide; null when it can't be read. */
    public static android.graphics.Bitmap loadBitmap(int maxSide, String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first decode reads only the size, into outWidth and outHeight, without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // The sample size doubles until both sides fit. 4000x3000 with maxSide 1024 goes 1, 2, 4
        // and decodes to about 1000x750.
        while (options.outWidth / options.inSampleSize > maxSide || options.outHeight / options.inSampleSize > maxSide) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The real decode; null when the file can't be decoded.
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }


    // --- calendars ---

    /** The photo decoded to at most max pixels on its longer side, turned by orientation degrees; null when unreadable. */
    public static android.graphics.Bitmap decodeBitmap(int max, int orientation, String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample while halving again would still leave the longer side at least max.
        // For 3000x2000 with max 1000: 3000 / 2 is 1500, so the sample becomes 2; 3000 / 4 is 750,
        // so it stays 2, decoding to about 1500x1000.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= max) {
            options.inSampleSize *= 2;
        }
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Sampling only works in powers of two, so the result can still be too big. Continuing the
        // example, 1500x1000 is scaled to 1000x667.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) > max) {
            bitmap = resizeToMax(max, bitmap);
        }
        // The turn comes after scaling, so fewer pixels are rotated; an orientation of 0 returns
        // the same bitmap.
        return rotateBitmap(orientation, bitmap);
    }

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---

    /** The file name (without ".ttf") a font is kept under: fonts are kept under their names. */
    public static String getFontFile(String name) {
        // A font's name is its file stem, so the name is returned unchanged.
        return name;
    }

    public static int getScreenWidth(android.content.Context context) {
        // The display width in pixels for the screen's present orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the status bar (the system's status_bar_height), 0 when it has none. */
    public static int getStatusBarHeight(android.content.Context context) {
        // getIdentifier gives 0 when the platform has no such dimension, and the height is then 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The pixel size a photo needs for a frame (given in template units times the print factor), at most 1500. */
    public static int toImageSize(int size) {
        // Caps at 1500: 2400 gives 1500, and 900 stays 900.
        return Math.min(size, 1500);
    }
}
