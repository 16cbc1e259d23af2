/*
 * The object exposed to the popup's page script. Only methods marked @JavascriptInterface can be
 * called, and close() simply dismisses the popup.
 */
package app.delivery;

import android.webkit.JavascriptInterface;

/**
 * The web popup's page interface ("AndroidInterface"): the page closes the popup through close().
 */
public final class JsBridge {
    public final PopupDialog dialog;

    public JsBridge(PopupDialog dialog) {
        this.dialog = dialog;
    }

    @JavascriptInterface
    public void close() {
        dialog.dismiss();
    }
}
