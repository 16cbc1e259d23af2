package app.handler;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import app.image.Callback;
import app.image.Transformation;

/** Part of the Picasso stand-in (app.image): one request to show an image in a view (Picasso's Action). */
public final class LoadRequest {
    public final String url;
    public final String key;
    public final Transformation transformation;
    public final Callback callback;
    /** The request's tag (pause/resume group); the request itself when none is given. */
    public final Object tag;
    public final WeakReference<ImageView> view;
    /** Set when the request waits to be submitted again once the network is back. */
    public boolean replay;
    public boolean cancelled;
    /** The dispatcher the request was submitted to. */
    public ImageLoader2 dispatcher;

    public LoadRequest(String url, String key, Transformation transformation, Callback callback, ImageView view) {
        this.url = url;
        this.key = key;
        this.transformation = transformation;
        this.callback = callback;
        this.tag = this;
        this.view = new WeakReference<>(view);
    }

    public ImageView target() {
        return view.get();
    }

    /** Shows the bitmap (null: the load failed) and tells the callback. */
    public void complete(Bitmap bitmap) {
        ImageView target = target();
        if (cancelled || target == null) {
            return;
        }
        if (bitmap != null) {
            // The bitmap is set directly in this stub, unlike Picasso's view action, which draws
            // it through a fading drawable and shows an error drawable when the load fails.
            target.setImageBitmap(bitmap);
        }
        if (callback != null) {
            if (bitmap != null) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }
}
