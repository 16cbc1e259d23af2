/*
 * Static helpers for building strings, reading DOM attributes and making small view updates, with
 * no state kept between calls. The path helpers work in pairs. One call adds a string to the
 * caller's list and returns a fresh StringBuilder. A later call appends the final name to that
 * builder and adds the result to a second list, so the two lists fill in step. Every helper that
 * takes a builder changes it, and text it appends stays for any later append.
 */
package util;

import android.content.Context;

import org.w3c.dom.Node;

/**
 * String, XML-attribute and URL helpers. One class for the helpers imported as util, xml, text, helper, common, ui, app.text, app.support and app.common StringUtil.
 */
public final class StringUtil {
    /**
     * Private, so a class with only static methods can't be created.
     */
    private StringUtil() {
    }

    // --- start, web bridges ---

    /** One animation step from current toward target: a steps-th of the distance from where it was. */
    public static float smoothStep(float target, float from, int steps, float current) {
        // The step depends only on target and from, so repeated calls move in equal steps: target
        // 100, from 0 and steps 10 take current from 30 to 40, then to 50. steps is promoted to
        // float, so a steps of 0 gives an infinite or NaN result instead of throwing.
        return current + (target - from) / steps;
    }

    // --- books and templates ---
    /** The height of a text of lineCount lines (at least minLines) of lineHeight each, plus padding. */
    public static float computeHeight(int lineCount, int minLines, int padding, int lineHeight) {
        // Padding is added once, not per line: 2 lines with minLines 3, lineHeight 20 and padding
        // 10 give 3*20+10 = 70.
        return Math.max(lineCount, minLines) * lineHeight + padding;
    }

    /** The float value of a node's attribute; 0 when the node has no such attribute. */
    public static float readFloat(Node node, String name) {
        String value = stringValue(node, name);
        // Empty text also gives 0. Any other text that isn't a number makes Float.parseFloat throw
        // NumberFormatException.
        return value == null || value.isEmpty() ? 0 : Float.parseFloat(value);
    }

    /** The text of a node's attribute; null when the node has no such attribute. */
    public static String stringValue(Node node, String name) {
        // The node must be an Element, because DOM returns null attributes for other node types
        // and that null would throw here.
        Node attribute = node.getAttributes().getNamedItem(name);
        return attribute == null ? null : attribute.getTextContent();
    }

    /** A builder that starts with the given server address, for the caller to append a file name to. */
    public static StringBuilder urlBuilder(Context context, String url) {
        // Each call returns a new builder, so what one caller appends never reaches another
        // caller's builder.
        return new StringBuilder(url);
    }


    // --- server downloads ---

    /** The server address to use for the given one (the app has one server per address). */
    public static String getServerUrl(android.content.Context context, String url) {
        return url;
    }

    // --- dialogs ---
    /** Checks or clears a list row's radio button and colours its label (a "#AARRGGBB" colour). */
    public static void applyChecked(android.widget.RadioButton button, boolean checked, String color, android.widget.TextView label) {
        // The check is applied before the colour is parsed. A string that Color.parseColor rejects
        // throws IllegalArgumentException with the button already changed.
        button.setChecked(checked);
        label.setTextColor(android.graphics.Color.parseColor(color));
    }

    // --- photo picking ---

    // --- photo prints, photo packs ---

    /** Adds the address to the list of addresses and starts the matching local path. */
    public static StringBuilder buildUrl(String url, java.util.List<String> urls) {
        // The returned builder is empty, not seeded with url. With addPending, a builder holding
        // "wallet/" and the name "a.jpg" adds "wallet/a.jpg" to names.
        urls.add(url);
        return new StringBuilder();
    }

    /** Ends the local path with the name and adds it to the list of paths. */
    public static void addPending(StringBuilder path, String name, java.util.List<String> names) {
        // append changes path itself, so a second call on the same builder adds an entry holding
        // both names.
        names.add(path.append(name).toString());
    }

    /** Appends how many the list holds, then the separator. */
    public static void joinNames(java.util.List<?> list, StringBuilder sb, String separator) {
        // A three-item list with ", " appends "3, ", and none of the items is written.
        sb.append(list.size()).append(separator);
    }

    /** Shows the text and gives the number format of the pattern, for the price written next to it. */
    public static java.text.DecimalFormat setTextAndFormat(android.widget.TextView view, String text, String pattern) {
        view.setText(text);
        // The text is set first, so an invalid pattern throws IllegalArgumentException after the
        // view already shows the text.
        return new java.text.DecimalFormat(pattern);
    }

    // --- photobook ---
    /** The URL of a file in a server folder. */
    public static String fetch(String folderUrl, String name) {
        // No separator is inserted, so folderUrl must end in "/": "x/" and "a.xml" give "x/a.xml".
        return folderUrl + name;
    }

    /** Adds the text to the list and starts a new builder. */
    public static StringBuilder addAndNewBuilder(String text, java.util.ArrayList list) {
        list.add(text);
        return new StringBuilder();
    }

    /** Appends the text to the builder and adds the result to the list. */
    public static void appendAndAdd(StringBuilder builder, String text, java.util.ArrayList list) {
        list.add(builder.append(text).toString());
    }

    /** The builder's text, the number and the suffix. */
    public static String appendToString(StringBuilder builder, int number, String suffix) {
        // The builder "page" with 3 and ".jpg" gives "page3.jpg", and the builder keeps that text.
        return builder.append(number).append(suffix).toString();
    }


    // --- calendars ---

    /** The text from start with its last count characters cut ("...asp#price" with 6 loses "#price"). */
    public static String trimEnd(int count, int start, String text) {
        // Throws StringIndexOutOfBoundsException when start is negative or count is greater than
        // text.length() - start. "ab#price" with start 0 and count 6 gives "ab".
        return text.substring(start, text.length() - count);
    }

    /** A new empty list. */
    public static java.util.ArrayList createList() {
        return new java.util.ArrayList();
    }

    // --- tumbler, banner, phone case, output, four-cut, dicabook ---

    /** A builder holding a then b. */
    public static StringBuilder builderOf(String a, String b) {
        // "a/" and "b.xml" give a builder holding "a/b.xml", ready for more appends.
        return new StringBuilder(a).append(b);
    }
}
