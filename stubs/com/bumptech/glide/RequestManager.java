package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's RequestManager; m() is its shrunk name for asGif(). */
public final class RequestManager {
    public final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder m() {
        return new RequestBuilder(context);
    }
}
