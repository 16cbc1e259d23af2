package app.cache;

import android.graphics.Bitmap;

import app.handler.BitmapEntry;
import app.handler.BitmapLruCache;

/** Part of the Picasso stand-in (app.image): its memory cache (LruCache), a seventh of the heap. */
public final class MemoryCache {
    public final BitmapLruCache lruCache = new BitmapLruCache((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 7));

    public Bitmap get(String key) {
        BitmapEntry entry = lruCache.get(key);
        return entry != null ? entry.bitmap : null;
    }
}
