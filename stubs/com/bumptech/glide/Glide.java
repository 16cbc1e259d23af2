package com.bumptech.glide;

import android.content.Context;

/** Stand-in for the Glide library's entry point (Glide.with). */
public final class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
