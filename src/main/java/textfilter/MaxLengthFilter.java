/*
 * Passes typed or pasted text through code point by code point. It drops every character outside
 * the Basic Multilingual Plane and every OTHER_SYMBOL character. kind is not read.
 */
package textfilter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Keeps emoticons (pictographs and other symbols) out of a text field, which the products' texts can't print.
 */
public final class MaxLengthFilter implements InputFilter {
    public final int kind;

    public MaxLengthFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        // Steps by Character.charCount so a surrogate pair is read as one code point. For example,
        // "a©b" becomes "ab", because © is an OTHER_SYMBOL.
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int type = Character.getType(cp);
            if (Character.isSupplementaryCodePoint(cp) || type == Character.OTHER_SYMBOL) {
                dropped = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += Character.charCount(cp);
        }
        // Returning null tells the field to accept the source unchanged, spans included. A new
        // string replaces the source only when something was dropped.
        return dropped ? kept.toString() : null;
    }
}
