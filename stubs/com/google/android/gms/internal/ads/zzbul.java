package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads SDK's internal error reporter the app calls: here it only logs the error.
 */
public final class zzbul {
    private zzbul() {
    }

    public static zzbul zza(Context context) {
        return new zzbul();
    }

    public void zzh(Throwable e, String tag) {
        Log.w("zzbul", tag, e);
    }
}
