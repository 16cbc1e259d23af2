// Stand-in for the push-messaging SDK's internal setup call (push messaging is not rebuilt): nothing to set up.
package com.google.android.gms.internal.cloudmessaging;

public final class zze {
    private zze() {
    }

    public static void zza() {
    }
}
