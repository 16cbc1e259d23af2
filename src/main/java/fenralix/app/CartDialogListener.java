/*
 * A single static helper: it builds an explicit intent for cls, adds one int extra and starts it
 * from the given activity.
 */
package fenralix.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a product's first screen from the home page.
 */
public final class CartDialogListener {
    private CartDialogListener() {
    }

    /** Starts cls with the int extra key = value. */
    public static void startSelectActivity(Activity activity, Class<?> cls, String key, int value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }
}
