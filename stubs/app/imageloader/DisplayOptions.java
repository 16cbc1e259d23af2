package app.imageloader;

/** Stand-in for Universal Image Loader's DisplayImageOptions: the builder's settings, kept as given. */
public final class DisplayOptions {
    public final DisplayOptionsBuilder builder;

    public DisplayOptions(DisplayOptionsBuilder builder) {
        this.builder = builder;
    }
}
