/*
 * Shows the page named by the loadUrl extra in a full-screen web view built in code. JavaScript is
 * on, and a plain WebViewClient keeps links inside the view.
 */
package fenralix.app;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The payment page of the service (loadUrl extra) in a web view.
 */
public class PaymentActivity extends BaseActivity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("loadUrl"));
    }
}
