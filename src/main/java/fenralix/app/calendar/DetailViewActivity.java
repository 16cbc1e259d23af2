/*
 * Shows a web page inside a WebView with two tab labels and a back button, each wired to a
 * TabClickListener with mode 0, 1 or 2. onCreate sets up the WebView with JavaScript, plugins and
 * popup windows on, scrollbars hidden and file access off. It then calls loadTab once to pick the
 * starting page. loadTab loads one of two fixed pages and swaps which label is highlighted and
 * clickable.
 */
package fenralix.app.calendar;

import util.AppUtils;
import util.StringUtil;
import app.delivery.DetailWebViewClient;
import app.download.ChromeClient;
import fenralix.app.BaseActivity;
import fenralix.app.R;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class DetailViewActivity extends BaseActivity
{
	public TextView priceTab;
	public TextView calendarTab;
	public String url = "";
	public WebView webView;
	
	@Override
	public final void onBackPressed()
	{
		// closeScreen runs before the default back handling finishes the activity.
		closeScreen();
		super.onBackPressed();
	}
	
	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailview_layout);
		
		getIntent().getStringExtra("TITLE");
		url = getIntent().getStringExtra("URL");
		getIntent().getIntExtra("MAIN_TAB", 0);
		
		priceTab = (TextView) findViewById(R.id.price_tab);
		calendarTab = (TextView) findViewById(R.id.calendar_tab);
		priceTab.setOnClickListener(new TabClickListener(this, 0));
		calendarTab.setOnClickListener(new TabClickListener(this, 1));
		findViewById(R.id.back_button).setOnClickListener(new TabClickListener(this, 2));
		
		webView = (WebView) findViewById(R.id.detailview);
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
		webView.setWebViewClient(new DetailWebViewClient (this, 15));
		webView.setWebChromeClient(new ChromeClient(2));
		
		// A URL holding "#price" opens on tab 1 instead of tab 0, after trimEnd is applied to the
		// stored URL.
		if (url.contains("#price"))
		{
			url = StringUtil.trimEnd(6, 0, url);
			loadTab(1);
		}
		else
		{
			loadTab(0);
		}
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		// Passing 0, 0 turns off the enter and exit animations each time the activity returns to
		// the foreground.
		overridePendingTransition(0, 0);
	}
	
	public final void loadTab(int mode)
	{
		// Tab 0 highlights priceTab and makes it unclickable, so tapping the active label does
		// nothing. Any other mode does the same for calendarTab instead.
		if (mode == 0)
		{
			// initPaths is called before either page load.
			AppUtils.initPaths(this);
			webView.loadUrl("https://app.photocal.example//service/main/calendar.asp");
			
			priceTab.setClickable(false);
			calendarTab.setClickable(true);
			priceTab.setTextColor(Color.parseColor("#fef30e"));
			// The inactive label gets the R.color.app_text_stat state list rather than a fixed
			// color, so its color can change with its state.
			calendarTab.setTextColor(getResources().getColorStateList(R.color.app_text_stat));
		}
		else
		{
			AppUtils.initPaths(this);
			webView.loadUrl("https://app.photocal.example//service/main/calendar_mini.asp");
			
			priceTab.setClickable(true);
			calendarTab.setClickable(false);
			calendarTab.setTextColor(Color.parseColor("#fef30e"));
			priceTab.setTextColor(getResources().getColorStateList(R.color.app_text_stat));
		}
	}
}
