package app.handler;

import android.os.HandlerThread;

/**
 * Part of the Picasso stand-in (app.image): its Stats. The loader reports cache hits (0) and misses (1), decoded
 * (2) and transformed (3) sizes and downloaded bytes (4) to handler (ActionListener kind 1), which counts them on
 * its own thread.
 */
public final class LoadStatistics {
    public final HandlerThread thread = new HandlerThread("image-stats");
    public final ActionListener handler;
    public long hitCount;
    public long missCount;
    public long decodedCount;
    public long totalDecodedSize;
    public long averageDecodedSize;
    public long transformedCount;
    public long totalTransformedSize;
    public long averageTransformedSize;
    public long downloadCount;
    public long totalDownloadSize;
    public long averageDownloadSize;

    public LoadStatistics() {
        thread.start();
        handler = new ActionListener(thread.getLooper(), this, 1);
    }
}
