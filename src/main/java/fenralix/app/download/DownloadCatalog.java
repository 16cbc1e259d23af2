package fenralix.app.download;

import java.util.Vector;

import app.book.ImageItem;

/** The photo frame sample images on the server (photoframe/image/): findImage picks the one a frame screen shows. */
public final class DownloadCatalog {
    public static String baseUrl = "https://cdn.photoprint.example//download/photoframe/image/";

    private DownloadCatalog() {
    }

    /** The first image of the catalog that names a file; null when there is none. */
    public static ImageItem findImage(Vector images) {
        for (Object image : images) {
            if (image instanceof ImageItem && ((ImageItem) image).fileName != null && !((ImageItem) image).fileName.isEmpty()) {
                return (ImageItem) image;
            }
        }
        return null;
    }
}
