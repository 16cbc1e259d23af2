package androidx.datastore.preferences.protobuf;

import android.content.Context;

/**
 * Stand-in for a shrinker-made helper under this library package: the price of a product code with an option (0 the
 * first option), from the price table the design lists keep in the app's preferences ("price_&lt;code&gt;_&lt;option&gt;").
 */
public final class r0_2 {
    private r0_2() {
    }

    public static int y(Context context, String productCode, int option) {
        return context.getSharedPreferences("fenralix_photo", 0).getInt("price_" + productCode + "_" + option, 0);
    }
}
