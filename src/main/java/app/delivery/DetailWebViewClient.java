/*
 * A web view client that holds the screen that installed it and a kind number, and overrides no
 * callbacks of its own.
 */
package app.delivery;

import android.webkit.WebViewClient;

/**
 * Keeps the pages a product detail view or a web popup opens inside its own web view; kind names
 * the screen that set it.
 */
public final class DetailWebViewClient extends WebViewClient {
    public final Object owner;
    public final int kind;

    public DetailWebViewClient(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
