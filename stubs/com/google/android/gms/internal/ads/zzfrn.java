// Stand-in for the ad SDK's handler class (ads are not rebuilt): a Handler on the given looper.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class zzfrn extends Handler {
    public zzfrn(Looper looper) {
        super(looper);
    }
}
