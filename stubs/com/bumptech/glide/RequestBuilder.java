package com.bumptech.glide;

import android.content.Context;

import app.image.ImageTarget;

/**
 * Stand-in for Glide's RequestBuilder for an animated image; into(target): the target shows the
 * platform's indeterminate progress animation.
 */
public final class RequestBuilder {
    public final Context context;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public ImageTarget into(ImageTarget target) {
        // Fixed drawable here; Glide delivers the loaded image.
        target.onResourceReady(context.getDrawable(android.R.drawable.progress_indeterminate_horizontal));
        return target;
    }
}
