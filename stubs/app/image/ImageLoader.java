package app.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;

import app.cache.MemoryCache;
import app.handler.ImageLoader2;
import app.handler.ImageUtils;
import app.handler.LoadRequest;
import app.handler.LoadStatistics;
import app.handler.MessageSender;

/**
 * Stand-in for the Picasso image library's entry point (Picasso.get()): load(url) starts a request; a request
 * for a picture in the memory cache shows it at once, any other goes to the dispatcher (app.handler.ImageLoader2,
 * run by the app's own handler, ActionListener kind 0), which loads it off the main thread. Only the members the
 * app calls.
 */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /** The main thread's handler: finished loads come back here. */
    public static final Handler mainHandler = new MessageSender(Looper.getMainLooper());

    public final MemoryCache cache = new MemoryCache();
    public LoadStatistics stats;
    public ImageLoader2 dispatcher;
    private final WeakHashMap<ImageView, LoadRequest> requestsByView = new WeakHashMap<>();

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(String url) {
        return new ImageRequest(url);
    }

    /** Shows the request's picture in view: from the cache at once, else through the dispatcher; a request still running for the view is cancelled. */
    void show(ImageRequest creator, ImageView view, Callback callback) {
        // This stub makes no main-thread check, unlike Picasso's into, which throws
        // IllegalStateException off the main thread.
        if (dispatcher == null || !dispatcher.thread.isAlive()) {
            stats = new LoadStatistics();
            dispatcher = new ImageLoader2(view.getContext().getApplicationContext(), cache, stats);
        }
        LoadRequest previous = requestsByView.remove(view);
        if (previous != null) {
            previous.cancelled = true;
            dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(2, previous));
        }
        // A null url is still keyed and sent on here; it fails and calls onError. Picasso's into
        // only cancels and shows the placeholder.
        String key = ImageUtils.createKey(creator.url, creator.transformation);
        Bitmap cached = cache.get(key);
        if (cached != null) {
            stats.handler.sendEmptyMessage(0);
            view.setImageBitmap(cached);
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }
        stats.handler.sendEmptyMessage(1);
        LoadRequest request = new LoadRequest(creator.url, key, creator.transformation, callback, view);
        requestsByView.put(view, request);
        dispatcher.handler.sendMessage(dispatcher.handler.obtainMessage(1, request));
    }
}
