/*
 * Shows a phone case detail page in a WebView with two tabs that load the same base URL with
 * either a "#hard" or a "#turp" fragment. onCreate reads the URL from the intent, configures the
 * WebView and picks the starting tab. selectTab loads the page and swaps which tab is highlighted
 * and clickable, while TabClickListener handles taps on both tabs and the back button.
 */
package fenralix.app.phonecase;

import util.StringUtil;

import app.delivery.DetailWebViewClient;

import app.download.TabClickListener;
import app.download.ChromeClient;

import casecheck.CaseStorage;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import fenralix.app.BaseActivity;
import fenralix.app.R;

public class DetailViewActivity
extends BaseActivity
{
  public boolean flagR = true;
  public TextView hardTab;
  public String url = "";
  public WebView webView;
  public TextView turpTab;
  
  public DetailViewActivity() {}
  
  @Override
  public final void onBackPressed()
  {
    closeScreen();
    super.onBackPressed();
  }
  
  @Override
  public final void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.phone_case_detail);
    getIntent().getStringExtra("TITLE");
    url = getIntent().getStringExtra("URL");
    getIntent().getIntExtra("MAIN_TAB", 0);
    hardTab = ((TextView)findViewById(R.id.tab_hard));
    turpTab = ((TextView)findViewById(R.id.tab_turp));
    hardTab.setOnClickListener(new TabClickListener(this, 0));
    turpTab.setOnClickListener(new TabClickListener(this, 1));
    findViewById(R.id.btn_back).setOnClickListener(new TabClickListener(this, 2));
    webView = ((WebView)findViewById(R.id.web_detail));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setLoadsImagesAutomatically(true);
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setSupportMultipleWindows(true);
    webView.setVerticalScrollBarEnabled(false);
    webView.setHorizontalScrollBarEnabled(false);
    webView.setVerticalScrollbarOverlay(false);
    webView.setHorizontalScrollbarOverlay(false);
    webView.setWebViewClient(new DetailWebViewClient(this, 4));
    webView.setWebChromeClient(new ChromeClient(0));
    // An incoming "#hard" fragment is cut off first, the 5 matching its length, because selectTab
    // appends its own fragment to url; a URL without "#hard" is used unchanged.
    if (url.contains("#hard"))
    {
      url = StringUtil.trimEnd(5, 0, url);
      selectTab(1);
    }
    else
    {
      selectTab(0);
    }
    flagR = CaseStorage.isEnabled(this);
  }
  
  @Override
  public final void onResume()
  {
    super.onResume();
    // Passing 0 for both animations shows this screen without a transition each time it resumes.
    overridePendingTransition(0, 0);
  }
  
  public final void selectTab(int tab)
  {
    // Tab 0 loads the "#hard" page and any other value loads "#turp". The active tab is made
    // unclickable so tapping it again does not reload the page, and it gets the #fef30e highlight
    // while the other tab returns to the app_text_stat colors.
    if (tab == 0)
    {
      webView.loadUrl(androidx.concurrent.futures.a_2.m(new StringBuilder(), url, "#hard"));
      hardTab.setClickable(false);
      turpTab.setClickable(true);
      hardTab.setTextColor(Color.parseColor("#fef30e"));
      turpTab.setTextColor(getResources().getColorStateList(R.color.app_text_stat));
      return;
    }
    webView.loadUrl(androidx.concurrent.futures.a_2.m(new StringBuilder(), url, "#turp"));
    hardTab.setClickable(true);
    turpTab.setClickable(false);
    turpTab.setTextColor(Color.parseColor("#fef30e"));
    hardTab.setTextColor(getResources().getColorStateList(R.color.app_text_stat));
  }
}
