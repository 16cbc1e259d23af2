package androidx.concurrent.futures;

import android.content.SharedPreferences;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for a small helper class that the code shrinker generated inside the AndroidX concurrent-futures
 * library and that the app's code calls: string building and preference-writing shortcuts, as their call sites
 * use them. Not a library class anyone publishes.
 */
public final class a_2 {
    private a_2() {
    }

    /** Appends a and b to sb and returns the whole text. */
    public static String m(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder x(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /** Appends the formatted value and the unit to sb and returns the whole text. */
    public static String o(DecimalFormat format, double value, StringBuilder sb, String unit) {
        return sb.append(format.format(value)).append(unit).toString();
    }

    /** Puts two strings into the editor and commits it. */
    public static void t(SharedPreferences.Editor editor, String key1, String value1, String key2, String value2) {
        editor.putString(key1, value1);
        editor.putString(key2, value2);
        editor.commit();
    }

    /** Adds value to list and returns index advanced by step (a loop step the shrinker moved out). */
    public static int d(int value, List<Integer> list, int index, int step) {
        list.add(value);
        return index + step;
    }
}
