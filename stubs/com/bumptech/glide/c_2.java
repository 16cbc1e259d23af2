// Stand-in for an R8-outlined helper that the design-ID update dialog calls under the image library's package name
// (no such class is in any published library): reads the design-ID update lists that
// DesignIdUpdateDialog.checkForUpdate downloaded.
package com.bumptech.glide;

import android.content.Context;

import update.UpdateInfo;
import util.AppConstants;
import util.AppUtils;

public final class c_2 {
    private c_2() {
    }

    /** The layout update list (layout.asp). */
    public static UpdateInfo k(Context context) {
        AppUtils.initPaths(context);
        return UpdateInfo.load(AppConstants.downloadPath + "layout.asp");
    }

    /** The background update list (background.asp). */
    public static UpdateInfo h(Context context) {
        AppUtils.initPaths(context);
        return UpdateInfo.load(AppConstants.downloadPath + "background.asp");
    }
}
