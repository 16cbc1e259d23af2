/*
 * Holds path constants only; the private constructor keeps the class from being instantiated.
 */
package app.delivery;

/**
 * Paths on the photo-print server (UrlBuilder makes them full addresses).
 */
public final class ServerUrls {
    /** Where an order's uploaded photos are, as the order XML names their sources. */
    public static final String IMAGE_ROOT = "/upload/print/";

    private ServerUrls() {
    }
}
