package com.bumptech.glide;

import android.content.Context;

/**
 * Stand-in for the Glide library's entry point (Glide.with); b/c are its shrunk names for
 * get(context).getRequestManagerRetriever().get(context), which photoprint/id/ImageActivity still calls.
 */
public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static Glide b(Context context) {
        return new Glide();
    }

    public RequestManager c(Context context) {
        return new RequestManager(context);
    }
}
