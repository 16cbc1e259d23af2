/*
 * Reads and writes the namesticker_new boolean in the fenralix_photo preferences, so the flag
 * outlives any one screen and reads false until it is set.
 */
package fenralix.app.namesticker;

import android.content.Context;

/**
 * Name-sticker settings kept between screens.
 */
public final class NameStickerHelper {
    private NameStickerHelper() {
    }

    /** Marks that a new name sticker is being made (pref namesticker_new). */
    public static void setFlag(Context context, boolean value) {
        // commit writes synchronously, so the value is stored before the next screen reads it.
        context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).edit().putBoolean("namesticker_new", value).commit();
    }

    /** Whether a new name sticker is being made: the home page's mark, not yet taken by an edit screen. */
    public static boolean isNew(Context context) {
        return context.getSharedPreferences("fenralix_photo", Context.MODE_PRIVATE).getBoolean("namesticker_new", false);
    }
}
