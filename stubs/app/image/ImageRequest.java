package app.image;

import android.widget.ImageView;

/**
 * Stand-in for Picasso's RequestCreator: into(view, callback) shows the URL's (or file's) image, transformed, in
 * the view (ImageLoader loads it off the main thread), then tells the callback.
 */
public final class ImageRequest {
    public final String url;
    public Transformation transformation;
    public Callback callback;

    ImageRequest(String url) {
        this.url = url;
    }

    public ImageRequest transform(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public ImageRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ImageRequest callback(Callback callback) {
        return setCallback(callback);
    }

    public void into(ImageView view, Callback done) {
        ImageLoader.get().show(this, view, done != null ? done : callback);
    }
}
