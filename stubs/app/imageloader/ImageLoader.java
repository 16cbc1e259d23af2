package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the Universal Image Loader library's ImageLoader: shows an image from a URL or a
 * file in an ImageView, fetched and decoded off the main thread; only the members the app calls.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    public ImageConfig configuration;
    /** The uri each view was last asked to show (as the library's engine keeps it; the view's own tag stays the app's). */
    private final java.util.Map<ImageView, String> shown = new java.util.WeakHashMap<>();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void init(ImageConfig configuration) {
        this.configuration = configuration;
    }

    /** Puts the image at uri (http(s) URL, file:// URI or file path) into the view; a failed load leaves the view as it was. */
    public void displayImage(String uri, ImageView view, DisplayOptions options) {
        shown.put(view, uri);
        // Works without init here, unlike the library, which throws IllegalStateException before
        // init.
        if (configuration != null && configuration.memoryCache.containsKey(uri)) {
            view.setImageBitmap(configuration.memoryCache.get(uri));
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = uri.startsWith("http") ? new URL(uri).openStream() : new java.io.FileInputStream(uri.replaceFirst("^file://", ""))) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                android.util.Log.w("ImageLoader", uri + ": " + e);
            }
            Bitmap loaded = bitmap;
            main.post(() -> {
                if (loaded != null && configuration != null) {
                    // Cached whatever the options say; the library caches only when cacheInMemory
                    // or cacheOnDisk is set.
                    configuration.memoryCache.put(uri, loaded);
                    configuration.diskCache.put(uri, loaded);
                }
                if (loaded != null && uri.equals(shown.get(view))) {
                    view.setImageBitmap(loaded);
                }
            });
        }).start();
    }
}
