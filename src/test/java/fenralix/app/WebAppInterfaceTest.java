/*
 * Robolectric tests of the JavaScript interface the web screen registers. Each test fetches it
 * from the shadow WebView under the home screen's interface name and calls its message methods as
 * a page would. A message is judged by the activity it opens, the result it sets before finishing,
 * the URL it loads, or the outside intents the driver records. The static webClick helper lets
 * other tests reach screens such as the cart by the same route.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppUtils;

/** A web screen's messages, handed to the interface WebViewActivity registers. */
@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    /**
     * Records the activities opened and the intents sent outside the app during a test.
     */
    private final AppDriver driver = new AppDriver();
    private MainHomeActivity home;
    private WebViewActivity web;

    @Before
    public void openWebScreen() throws Exception {
        // Every test starts at home and opens the event list, so web is the screen whose interface
        // is driven.
        home = driver.start();
        driver.click(home, "event_list");
        web = (WebViewActivity) driver.last(WebViewActivity.class);
    }

    /** The home page's web screen (event_list) handing on the message, as its page does: gives the screen that opens. */
    public static Activity webClick(AppDriver driver, MainHomeActivity home, String msg) throws Exception {
        // A new web screen is opened from home on each call, so callers need no screen already
        // open.
        driver.click(home, "event_list");
        WebViewActivity web = (WebViewActivity) driver.last(WebViewActivity.class);
        ((WebAppInterface) shadowOf(web.webView).getJavascriptInterface(MainHomeActivity.JS_INTERFACE_NAME)).getClickData(msg);
        // Idling runs the work the message posted to the main thread, follow starts any activity
        // it launched, and the last opened one is returned.
        AppDriver.idle(0);
        driver.follow();
        return driver.opened.get(driver.opened.size() - 1);
    }

    /**
     * Looks the interface up under the home screen's name, as the page reaches it.
     */
    private WebAppInterface bridge() {
        return (WebAppInterface) shadowOf(web.webView).getJavascriptInterface(MainHomeActivity.JS_INTERFACE_NAME);
    }

    /** Hands the message to the web screen's interface and returns the screen it opened (null when none). */
    private Activity click(String msg) {
        // The opened count taken before the call shows whether the message opened a screen; an
        // unchanged count gives null.
        int before = driver.opened.size();
        bridge().getClickData(msg);
        AppDriver.idle(0);
        driver.follow();
        return driver.opened.size() > before ? driver.opened.get(driver.opened.size() - 1) : null;
    }

    /** The web screen's result handed back to the home screen, as the system does when it closes. */
    private void returnToHome() {
        // Hands web's result code and intent to home as an activity result, keyed by web's own
        // intent, as happens when web finishes.
        shadowOf(home).receiveResult(web.getIntent(),
                shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void mainMessagesReturnAMenuTheHomeScreenShows() {
        // calendar_main opens nothing itself: it finishes the web screen with MENU 3, which home
        // turns into its home URL with menu=3.
        assertNull(click("calendar_main"));
        assertTrue(web.isFinishing());
        assertEquals(3, shadowOf(web).getResultIntent().getIntExtra("MENU", 0));
        returnToHome();
        assertEquals(MainHomeActivity.HOME_URL + "?menu=3", shadowOf(home.webView).getLastLoadedUrl());
    }

    @Test
    public void memberLoginFromAWebScreenOpensTheLoginOverHome() {
        // The pending screen name set here is expected in the login screen's extras, along with
        // reqresult.
        web.goActivityParam = "cart";
        click("go_member_login");
        assertEquals("{go_activity_param=cart, reqresult=true}", AppDriver.extras(driver.last(LoginActivity.class).getIntent()));
        // member_login finishes the web screen with MENU 15, and once home has the result, the
        // screen it opens next carries only reqresult.
        bridge().callFenralixAppMsg("member_login", "x=1");
        assertEquals(15, shadowOf(web).getResultIntent().getIntExtra("MENU", 0));
        returnToHome();
        driver.follow();
        assertEquals("{reqresult=true}", AppDriver.extras(driver.opened.get(driver.opened.size() - 1).getIntent()));
    }

    @Test
    public void productMessagesOpenTheirScreens() {
        // Hard 6x8 and soft 8x8 map to cover sizes 2 and 9, with themeName -1 in both.
        Activity theme = click("book_make_hard_6x8");
        assertEquals(fenralix.app.ixritra.IxriTraThemeMainActivity.class, theme.getClass());
        assertEquals("{CoverSize=2, themeName=-1}", AppDriver.extras(theme.getIntent()));
        assertEquals("{CoverSize=9, themeName=-1}", AppDriver.extras(click("book_make_soft_8x8").getIntent()));
        Activity pack = click("photopack_3x5_H_make");
        assertEquals(fenralix.app.photopack.PhotoPackThemeMainActivity.class, pack.getClass());
        // The cover letter in the message (H) is passed on to the photo-pack theme screen.
        assertEquals("H", pack.getIntent().getStringExtra("PACK_COVER_TYPE"));
        assertEquals("{new_make=0}", AppDriver.extras(click("calendar_make_8x6_desk").getIntent()));
        assertEquals(CartActivity.class, click("go_to_cart").getClass());
        // Going to the cart also finishes the web screen.
        assertTrue(web.isFinishing());
    }

    @Test
    public void logoutSignsOutOfTheServiceUsed() {
        // Login is set up with a stored service name of google, so logout must clear that
        // service's account as well as the app's login state and the stored name.
        web.getSharedPreferences("fenralix_photo", 0).edit().putString("user_sns_site", "google")
                .putString("autologin_userid", "kim").commit();
        AppUtils.setLoggedIn(web, true);
        GoogleSignInClient.signedInAccount = "kim@example.com";
        assertEquals(MainHomeActivity.class, click("fenralix_app_logout").getClass());
        assertNull(GoogleSignInClient.signedInAccount);
        assertFalse(util.ImageUtil.isLoggedIn(web));
        assertEquals("", web.getSharedPreferences("fenralix_photo", 0).getString("user_sns_site", "?"));
    }

    @Test
    public void linksOpenOutsideTheApp() {
        // Only the https link leaves the app; the ftp one sends nothing, so the two outside
        // intents are it and the guide link.
        click("{\"url\":\"https://m.example/a\"}");
        click("{\"url\":\"ftp://m.example/a\"}");
        bridge().getClickData2("https://m.photostudio.example/guide");
        driver.follow();
        assertEquals(2, driver.outside.size());
        assertEquals("https://m.example/a", driver.outside.get(0).getDataString());
        Intent tab = driver.outside.get(1);
        assertEquals("https://m.photostudio.example/guide", tab.getDataString());
        // With no browser package installed, the tab intent names no package.
        assertNull(tab.getPackage());

        // Once that package is installed, the next guide link is addressed to it.
        android.content.pm.PackageInfo chrome = new android.content.pm.PackageInfo();
        chrome.packageName = "com.android.chrome";
        shadowOf(web.getPackageManager()).installPackage(chrome);
        bridge().getClickData2("https://m.photostudio.example/guide");
        driver.follow();
        assertEquals("com.android.chrome", driver.outside.get(2).getPackage());
    }

    @Test
    public void adEventAndGoToMainRunOnTheUiThread() {
        // Both messages act through the main thread, so the idle inside click is what lets the ad
        // show and the web screen finish.
        click("event_admob_202303");
        assertEquals("event_admob_202303", ads.AdService.shown.get(ads.AdService.shown.size() - 1));
        click("go_to_main");
        assertTrue(web.isFinishing());
        assertEquals(MainHomeActivity.class, driver.opened.get(driver.opened.size() - 1).getClass());
    }

    @Test
    public void reviewQuestionAndEventPageStayOnTheWebScreen() throws InterruptedException {
        // The page calls the bridge on its own thread; the question still comes up on the screen.
        Thread page = new Thread(() -> bridge().getClickData("write_review"));
        // The bridge is called off the main thread, as page script runs; join and then idle let
        // the question it posts appear.
        page.start();
        page.join();
        AppDriver.idle(0);
        android.app.AlertDialog review = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepting the review question sends a market link for the app's package outside the app.
        review.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertEquals("market://details?id=fenralix.app", driver.outside.get(driver.outside.size() - 1).getDataString());

        // An event message loads the event list with the page value appended; the login fields are
        // empty because no login was set in this test, and post_data is left empty.
        bridge().callFenralixAppMsg("event", "page=3");
        AppDriver.idle(0);
        assertEquals("https://app.printshop.example//service/event/list.s2.asp?login_id=&sns_site=&sns_key=&frkey=&page=3",
                shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("", web.getSharedPreferences("fenralix_photo", 0).getString("post_data", "?"));
    }
}
