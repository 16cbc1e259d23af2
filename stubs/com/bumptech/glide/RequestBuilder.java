package com.bumptech.glide;

import android.content.Context;

import app.image.ImageTarget;

/**
 * Stand-in for Glide's RequestBuilder for an animated image; into(target): the target shows the
 * platform's indeterminate progress animation. C(target, builder) is its shrunk name for into(target)
 * (the builder is passed as its own options), which photoprint/id/ImageActivity still calls.
 */
public final class RequestBuilder {
    public final Context context;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public ImageTarget into(ImageTarget target) {
        target.onResourceReady(context.getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        return target;
    }

    public ImageTarget C(ImageTarget target, RequestBuilder builder) {
        return into(target);
    }
}
