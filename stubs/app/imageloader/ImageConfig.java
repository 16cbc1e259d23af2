package app.imageloader;

/** Stand-in for Universal Image Loader's ImageLoaderConfiguration, as ImageConfigBuilder made it. */
public final class ImageConfig {
    public final DisplayOptions displayOptions;
    public final Object fileNamer;
    /** The images shown so far by address: in memory, and as fetched (the library's disk cache). */
    public final java.util.Map<String, android.graphics.Bitmap> memoryCache = new java.util.HashMap<>();
    /**
     * Unbounded maps in this stub; the library's memory cache is an LRU, and its disk cache is
     * files.
     */
    public final java.util.Map<String, android.graphics.Bitmap> diskCache = new java.util.HashMap<>();

    ImageConfig(DisplayOptions displayOptions, Object fileNamer) {
        this.displayOptions = displayOptions;
        this.fileNamer = fileNamer;
    }
}
