package fenralix.app;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The home screen: a web view showing the home page, which drives the app through its JavaScript interface.
 */
public class MainHomeActivity extends BaseActivity {
    public static final String HOME_URL = "https://app.printshop.example/";
    /** The name the home page calls the app's interface by. */
    public static final String JS_INTERFACE_NAME = "fenralixApp";

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the app's folders (AppConstants), which the products' downloads write into
        util.AppUtils.initPaths(this);
        setContentView(R.layout.activity_main_home);
        webView = findViewById(R.id.home_web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new BaseWebInterface(this), JS_INTERFACE_NAME);
        webView.loadUrl(HOME_URL);
    }
}
