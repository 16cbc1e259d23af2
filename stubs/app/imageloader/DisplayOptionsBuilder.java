package app.imageloader;

/** Stand-in for Universal Image Loader's DisplayImageOptions.Builder: the settings callers set. */
public final class DisplayOptionsBuilder {
    public boolean cacheOnDisk;
    public boolean cacheInMemory;
    public int displayDelay;
    public boolean resetViewBeforeLoading;
}
