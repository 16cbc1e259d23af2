package app.handler;

import android.util.LruCache;

/** Part of the Picasso stand-in (app.image): the memory cache's LRU map, sized in bytes. */
public final class BitmapLruCache extends LruCache<String, BitmapEntry> {
    public BitmapLruCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, BitmapEntry entry) {
        return entry.size;
    }
}
