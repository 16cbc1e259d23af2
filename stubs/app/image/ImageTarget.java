package app.image;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Stand-in for a Glide ImageViewTarget (kind 1: an animated loading image): shows what the request hands it. */
public final class ImageTarget {
    public final ImageView view;
    public final int kind;

    public ImageTarget(ImageView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    public void onResourceReady(Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
