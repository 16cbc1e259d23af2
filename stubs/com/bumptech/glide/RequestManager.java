/*
 * Unlike Glide's, tracks no lifecycle.
 */
package com.bumptech.glide;

import android.content.Context;

/** Stand-in for Glide's RequestManager. */
public final class RequestManager {
    public final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder asGif() {
        return new RequestBuilder(context);
    }
}
