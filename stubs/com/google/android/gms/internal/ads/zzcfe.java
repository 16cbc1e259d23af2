// Stand-in for the ad SDK's ad web view (ads are not rebuilt): a web view that is its own view and
// context holder.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public class zzcfe extends WebView {
    public zzcfe(Context context) {
        super(context);
    }

    /** The context the ad view was made in. */
    public Context zzE() {
        return getContext();
    }

    /** The view to move. */
    public View zzF() {
        return this;
    }

    /** Marks the view as shown in an overlay. */
    public void zzaq(boolean inOverlay) {
    }
}
