/*
 * Builds big-print file URLs by joining a server folder address with a file name.
 */
package bigprint;

import android.content.Context;

/** The URL of a big-print design file: the server folder's address (from StringUtil.urlBuilder) and the file name. */
public final class UrlHelper {
    private UrlHelper() {
    }

    public static String buildUrl(Context context, StringBuilder folder, String name) {
        // Appends to the caller's builder in place, so a builder reused afterwards still carries
        // the name on its end.
        return folder.append(name).toString();
    }
}
