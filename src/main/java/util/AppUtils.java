package util;

/**
 * App-wide helpers: preferences, screen and network, downloads, sign-in state. One class for the helpers the code imports as util, common, app.common, app.util, apputil and utils AppUtils.
 */
public final class AppUtils {
    private AppUtils() {
    }

    // --- start, web bridges ---

    /** Records whether a member is signed in (pref loginstatus, read by ImageUtil.isLoggedIn). */
    public static void setLoggedIn(android.content.Context context, boolean loggedIn) {
        context.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("loginstatus", loggedIn).commit();
    }

    // --- books and templates ---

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
