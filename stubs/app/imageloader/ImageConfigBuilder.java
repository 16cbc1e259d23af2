package app.imageloader;

import android.content.Context;

/** Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder: default options and file namer. */
public final class ImageConfigBuilder {
    public final Context context;
    public DisplayOptions displayOptions;
    public Object fileNamer;

    public ImageConfigBuilder(Context context) {
        this.context = context;
    }

    /** Fills what was not set. */
    public void validate() {
        if (displayOptions == null) {
            displayOptions = new DisplayOptions(new DisplayOptionsBuilder());
        }
    }

    public ImageConfig build() {
        // Fills no defaults, unlike the library's build(), which fills empty fields itself.
        return new ImageConfig(displayOptions, fileNamer);
    }
}
