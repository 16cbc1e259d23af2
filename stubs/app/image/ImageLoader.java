package app.image;

/**
 * Stand-in for the Picasso image library's entry point (Picasso.get()): load(url) starts a request
 * that fetches the image off the main thread; only the members the app calls.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /** The main thread's handler: finished loads come back here. */
    public static final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }
}
