/*
 * Two static flags shared by whoever reads and sets them; both start false and nothing here resets
 * them.
 */
package fenralix.app.download;

/**
 * Download flags shared between the photo-frame task that checks for new frame designs, the web page's frame
 * message and the frame dialogs.
 */
public final class DownloadState {
    /** Set when the frame designs on the server are newer than the ones here. */
    public static boolean frameUpdateRequired;
    /** Set while frame designs are being downloaded. */
    public static boolean isDownloading;

    private DownloadState() {
    }
}
