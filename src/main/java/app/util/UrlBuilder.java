/*
 * Prefixes a path with a fixed server base that already ends in a slash. The path should therefore
 * not start with one: a path of a/b is appended as is.
 */
package app.util;

/**
 * Full addresses on the photo-print server from their paths (ServerUrls).
 */
public final class UrlBuilder {
    private UrlBuilder() {
    }

    public static String get(String path) {
        return "https://app100.photo-print.example/" + path;
    }
}
