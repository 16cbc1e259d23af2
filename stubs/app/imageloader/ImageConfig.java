package app.imageloader;

/** Stand-in for Universal Image Loader's ImageLoaderConfiguration, as ImageConfigBuilder made it. */
public final class ImageConfig {
    public final DisplayOptions displayOptions;
    public final Object fileNamer;

    ImageConfig(DisplayOptions displayOptions, Object fileNamer) {
        this.displayOptions = displayOptions;
        this.fileNamer = fileNamer;
    }
}
