package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's RequestManager; m() is its shrunk name for asGif(), which photoprint/id/ImageActivity still calls. */
public final class RequestManager {
    public final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(context);
    }

    public RequestBuilder m() {
        return asGif();
    }
}
