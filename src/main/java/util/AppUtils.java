package util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App-wide helpers: preferences, screen and network, downloads, sign-in state. One class for the helpers the code imports as util, common, app.common, app.util, apputil and utils AppUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // --- start, web bridges ---
    /**
     * Points the app's folders (AppConstants) at this device's storage. Called when the app starts and before
     * files are read or written; callers that "prepare" the folders call this.
     */
    public static void initPaths(Context context) {
        String root = context.getApplicationContext().getFilesDir().getPath() + "/";
        if (root.equals(AppConstants.storageDir)) {
            return;
        }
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
        // server downloads
        // dialogs
        // photo picking
        // photo prints, photo packs
        // photobook
        // calendars
        // tumbler, banner, phone case, output, four-cut, dicabook
    }


    /** Records whether a member is signed in (pref loginstatus, read by ImageUtil.isLoggedIn). */
    public static void setLoggedIn(android.content.Context context, boolean loggedIn) {
        context.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("loginstatus", loggedIn).commit();
    }

    // --- books and templates ---
    /** Fetches url into the file at path, making its folder; false when it could not be fetched. */
    public static boolean download(String url, String path) {
        File file = new File(path);
        File tmp = new File(path + ".part");
        HttpURLConnection connection = null;
        try {
            file.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(file);
        } catch (IOException e) {
            Log.w("AppUtils", "download " + url + ": " + e);
            tmp.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    // --- server downloads ---

    // --- dialogs ---

    // --- photo picking ---

    // --- photo prints, photo packs ---

    /** The clockwise rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for; 0 when unreadable. */
    public static int getRotation(String path) {
        try {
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
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The bitmap turned clockwise by degrees; the same bitmap when degrees is 0. */
    public static android.graphics.Bitmap rotateBitmap(int degrees, android.graphics.Bitmap bitmap) {
        if (degrees % 360 == 0) {
            return bitmap;
        }
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        matrix.postRotate(degrees);
        return android.graphics.Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The bitmap scaled so that its longer side is maxSide, keeping its shape. */
    public static android.graphics.Bitmap resizeToMax(int maxSide, android.graphics.Bitmap bitmap) {
        float ratio = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return android.graphics.Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }

    // --- photobook ---

    // --- calendars ---

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---
}
