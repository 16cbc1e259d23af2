/*
 * A web chrome client that only records the latest load progress a web view reports.
 * WebChromeClient gives this as 0 to 100, and it is kept in a public field that other code reads.
 */
package app.download;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** The detail web views' chrome client (kind names the screen: 0 phone case, 2 calendar); keeps the page's load progress. */
public final class ChromeClient extends WebChromeClient {
    public final int kind;
    public int progress;

    public ChromeClient(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        progress = newProgress;
    }
}
