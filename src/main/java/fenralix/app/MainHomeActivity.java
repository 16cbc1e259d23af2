/*
 * Hosts the home page in a web view with JavaScript and DOM storage on, with HomeWebInterface
 * registered under JS_INTERFACE_NAME so the page's scripts can call the activity. Menus and tabs
 * are shown by loading HOME_URL again with a query parameter. Links and the editor open
 * WebViewActivity for REQUEST_WEB; its MENU result either sends a member login or registration
 * message with the stored post data, or selects that menu. A sign-in first saves the current page
 * so onActivityResult can return to it, and back asks a confirm question instead of leaving.
 */
package fenralix.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.delivery.ConfirmDialog;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * The home screen: a web view showing the home page, which drives the app through its JavaScript interface.
 */
public class MainHomeActivity extends BaseActivity {
    public static final String HOME_URL = "https://app.printshop.example/";
    /** The name the home page calls the app's interface by. */
    public static final String JS_INTERFACE_NAME = "fenralixApp";
    /**
     * Request codes that onActivityResult tells apart; each result is handled only under the code
     * it was started with.
     */
    public static final int REQUEST_WEB = 1;
    public static final int REQUEST_LOGIN = 2;
    public static final int REQUEST_NOTIFICATION_SETTINGS = 33;

    public WebView webView;
    public HomeWebInterface webInterface;
    /** Set while the question shown is whether to open the cart (after a basket upload), not whether to go back. */
    public boolean openCartOnDismiss;
    public boolean cartRequested;
    /** The page shown when a sign-in started from the page ends. */
    public String pageBeforeLogin;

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
        // A plain WebViewClient keeps the page's links inside this view instead of handing them to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webInterface = new HomeWebInterface(this);
        webView.addJavascriptInterface(webInterface, JS_INTERFACE_NAME);
        webView.loadUrl(HOME_URL);
    }

    /** Shows the home page's menu (1 main/photobook, 2 prints, 3 calendars, 4 phone cases, 5 photo packs, 6 events, 7 metal frames, 8 photo frames). */
    public void selectMenu(int menu) {
        // Each call reloads the whole page, e.g. menu 3 loads HOME_URL followed by "?menu=3".
        webView.loadUrl(HOME_URL + "?menu=" + menu);
    }

    /** Shows the home page's tab (1 home). */
    public void selectTab(int tab) {
        webView.loadUrl(HOME_URL + "?tab=" + tab);
    }

    /** Remembers the page to show again when the sign-in the page asked for ends. */
    public void prepareForLogin() {
        // Stays null until a sign-in is prepared; onActivityResult uses it at most once and clears
        // it.
        pageBeforeLogin = webView.getUrl();
    }

    /** Opens a link of the page in the app's web screen. */
    public void openWebUrl(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", url);
        startActivityForResult(intent, REQUEST_WEB);
    }

    public static void goToMain(MainHomeActivity activity) {
        // Same as the page's menu 1.
        activity.selectMenu(1);
    }

    /** Signs the member out (of their service too) and shows the home page again, as a web screen's logout does. */
    public static void logout(MainHomeActivity activity) {
        activity.webInterface.logout();
    }

    /** Opens the HTML5 editor page (a path on the service's site, or a whole address). */
    public static void openHtml5Editor(MainHomeActivity activity, String page) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // A page starting with "http" is used as it is; anything else is taken as a path and
        // appended to HOME_URL, e.g. "editor/a" becomes HOME_URL + "editor/a".
        intent.putExtra("URL", page.startsWith("http") ? page : HOME_URL + page);
        // Hides the web screen's title bar.
        intent.putExtra("IS_HIDE_NAV", true);
        activity.startActivityForResult(intent, REQUEST_WEB);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A sign-in that returns OK with ClickData hands that data to the page interface. Any
        // other outcome (cancelled, or no data) reloads the page saved by prepareForLogin, if one
        // was saved.
        if (requestCode == REQUEST_LOGIN) {
            String clickData = data == null ? null : data.getStringExtra("ClickData");
            if (resultCode == RESULT_OK && clickData != null) {
                webInterface.getClickData(clickData);
            } else if (pageBeforeLogin != null) {
                webView.loadUrl(pageBeforeLogin);
                pageBeforeLogin = null;
            }
        } else if (requestCode == REQUEST_WEB && resultCode == RESULT_OK && data != null) {
            // MENU defaults to 0, so a result without it changes nothing. 15 and 16 are not menus:
            // they forward the saved post_data (an empty string when none is stored) as a
            // member_login or member_regist message.
            int menu = data.getIntExtra("MENU", 0);
            String postData = getSharedPreferences("fenralix_photo", MODE_PRIVATE).getString("post_data", "");
            if (menu == 15) {
                webInterface.callFenralixAppMsg("member_login", postData);
            } else if (menu == 16) {
                webInterface.callFenralixAppMsg("member_regist", postData);
            } else if (menu > 0) {
                selectMenu(menu);
            }
        } else if (requestCode == REQUEST_NOTIFICATION_SETTINGS) {
            // Reloads the page whenever the notification settings screen returns, whatever its
            // result code.
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cleared so the dismiss handler takes this question as the go-back one, not the cart
            // question a basket upload may have left set.
            openCartOnDismiss = false;
            ConfirmDialog dialog = new ConfirmDialog(this, "처음 화면으로 이동하시겠습니까?", "예", "아니오");
            dialog.setOnDismissListener(new DialogDismissHandler(this, 4));
            dialog.show();
            // Consuming the back key keeps the activity open until the question is answered; other
            // keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
