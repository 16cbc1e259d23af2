/*
 * Opens the page from the URL extra in a web view with JavaScript and DOM storage on. It registers
 * a WebAppInterface under the home screen's interface name and a WebDownloadHandler for downloads.
 * Intent extras set the title, hide the nav bar and record where the screen was opened from. Back,
 * from the key or the title bar button, first steps back through the page history and closes the
 * screen only when none is left.
 */
package fenralix.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import fenralix.app.listeners.WebDownloadHandler;

/**
 * A web page of the service (events, notices, delivery pages) with the app's interface registered. Extras: TITLE,
 * URL, ISROOT (opened from the home screen's menu), FROM_EVENT_WEB (opened from the event list), IS_HIDE_NAV (no
 * title bar). The page's *_main messages return RESULT_OK with extra MENU to the caller.
 */
public class WebViewActivity extends BaseActivity {
    public static final String TAG = "WebViewActivity";
    public static int status;

    public WebView webView;
    public String goActivityParam;
    public boolean isRoot;
    public boolean fromEventWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        isRoot = getIntent().getBooleanExtra("ISROOT", false);
        fromEventWeb = getIntent().getBooleanExtra("FROM_EVENT_WEB", false);
        goActivityParam = getIntent().getStringExtra("go_activity_param");
        TextView title = findViewById(R.id.web_title);
        title.setText(getIntent().getStringExtra("TITLE"));
        if (getIntent().getBooleanExtra("IS_HIDE_NAV", false)) {
            findViewById(R.id.web_nav).setVisibility(View.GONE);
        }
        findViewById(R.id.web_back).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Uses the same name as MainHomeActivity's interface, so pages call the app the same way
        // in either screen.
        webView.addJavascriptInterface(new WebAppInterface(this), MainHomeActivity.JS_INTERFACE_NAME);
        webView.setDownloadListener(new WebDownloadHandler(this, 1));
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            // Reached only when the web view has no page history left.
            closeScreen();
        }
    }
}
