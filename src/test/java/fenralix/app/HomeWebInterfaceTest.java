/*
 * Sends the home page's click messages through the driver and checks which screen each one opens,
 * and with which extras, compared as the driver's sorted extras text. Some products first ask a
 * question, download designs or need a sign-in. Those are walked with helpers that answer the
 * latest dialog or press its update button, then report the screen that opened. Every test starts
 * a fresh home screen, and signIn() marks the per-test member as logged in when a flow needs one.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.book.BookMark;
import app.book.BookMarkList;
import app.delivery.ConfirmDialog;
import util.AppUtils;

/** The home page's messages, handed to the interface MainHomeActivity registers, and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class HomeWebInterfaceTest {
    /**
     * Creating the driver in a field starts the server before startApp runs.
     */
    private final AppDriver driver = new AppDriver();
    private MainHomeActivity home;
    private SharedPreferences prefs;
    /** A member of its own for each test (the server stand-in keeps each member's basket between runs). */
    private final String member = "home-test-" + System.nanoTime();

    @Before
    public void startApp() {
        home = driver.start();
        prefs = home.getSharedPreferences("fenralix_photo", 0);
    }

    private void signIn() {
        prefs.edit().putString("autologin_userid", member).commit();
        AppUtils.setLoggedIn(home, true);
    }

    /** Clicks the message and returns the screen it opened (null when none). */
    private Activity click(String msg) throws Exception {
        // The driver appends to opened, so a longer list means the message opened a screen, and
        // the last entry is that screen.
        int before = driver.opened.size();
        driver.click(home, msg);
        return driver.opened.size() > before ? driver.opened.get(driver.opened.size() - 1) : null;
    }

    private static void assertOpened(Activity screen, Class<?> cls, String extras) {
        // Extras are compared as sorted text, e.g. {Product=4, Product_Name=book_make_soft_6x6}.
        assertEquals(cls, screen.getClass());
        assertEquals(extras, AppDriver.extras(screen.getIntent()));
    }

    /** Confirms (or cancels) the dialog shown last and returns the screen its dismiss opened. */
    private Activity answer(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        int before = driver.opened.size();
        // The app's own ConfirmDialog has confirm and cancel views; any other dialog is handled as
        // an AlertDialog.
        if (dialog instanceof ConfirmDialog) {
            dialog.findViewById(confirm ? R.id.confirm_button : R.id.cancel_button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(confirm ? Dialog.BUTTON_POSITIVE : Dialog.BUTTON_NEGATIVE).performClick();
            // The dialog is dismissed explicitly, because the screen is opened from the dialog's
            // dismiss handling.
            dialog.dismiss();
        }
        // Idling first lets the dismiss be processed, and then follow() opens what it started.
        AppDriver.idle(0);
        driver.follow();
        return driver.opened.size() > before ? driver.opened.get(driver.opened.size() - 1) : null;
    }

    /** Presses the update button of the design update dialog shown last and returns the screen it opened. */
    private Activity update() {
        int before = driver.opened.size();
        // enableDataUpdate starts the design download, and the inline AsyncTasks finish it within
        // this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.enableDataUpdate).performClick();
        AppDriver.idle(0);
        driver.follow();
        return driver.opened.size() > before ? driver.opened.get(driver.opened.size() - 1) : null;
    }

    @Test
    public void photobooksOpenTheirDesignChoiceAndClearTheSelection() throws Exception {
        // A stale bookmark is added so the test can show that opening a photobook clears the
        // selection list.
        BookMarkList.bookmarks.add(new BookMark());
        // Each message maps to a product number in the extras, e.g. the soft 6x6 book to Product 4
        // with its name.
        assertOpened(click("book_make_soft_6x6"), fenralix.app.newphotobook.IxriTraDesignSelectActivity.class,
                "{Product=4, Product_Name=book_make_soft_6x6}");
        assertTrue(BookMarkList.bookmarks.isEmpty());
        assertOpened(click("s_makebook_8x11^H"), fenralix.app.newphotobook.IxriTraDesignSelectActivity.class,
                "{Product=10, Product_Name=s_makebook_8x11^H}");
        // Pro books and simple books go to their own design screens, with an option code instead
        // of a product name.
        assertOpened(click("makeprobook_12x12"), fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class,
                "{OptionCode=makeprobook_12x12, Product=23}");
        assertOpened(click("simplebook_make_B5"), fenralix.app.dicabook.simplebook.DicaBookDesignSelectActivity.class,
                "{OptionCode=simplebook_make_B5, Product=20}");
        assertOpened(click("dicabook_make_10x8"), fenralix.app.dicabook.DicaBookDesignSelectActivity.class, "{Product=9}");
    }

    @Test
    public void signInGateSendsTheMessageAgainAfterSigningIn() throws Exception {
        // Not signed in, the message opens LoginActivity, carrying itself in ClickData with
        // reqresult=true so that it can be sent again.
        Activity login = click("photo_make_4x6");
        assertOpened(login, LoginActivity.class, "{ClickData=photo_make_4x6, reqresult=true}");
        ((LoginActivity) login).idView.setText("kim");
        ((LoginActivity) login).passwordView.setText("secret");
        ((LoginActivity) login).loginButton.performClick();
        // A successful login finishes the login screen and marks the app as signed in.
        assertTrue(login.isFinishing());
        assertTrue(util.ImageUtil.isLoggedIn(home));
        int before = driver.opened.size();
        // Hands the login's result to the home screen as the system would on return, and home then
        // sends the saved message again.
        shadowOf(home).receiveResult(login.getIntent(),
                shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        driver.follow();
        assertEquals(fenralix.app.photoprint.PhotoSelectMainActivity.class, driver.opened.get(before).getClass());
        // photo_make_4x6 opens the photo picker with PRINT_SIZE 3; the default of -1 would mean
        // the extra was missing.
        assertEquals(3, driver.opened.get(before).getIntent().getIntExtra("PRINT_SIZE", -1));
    }

    @Test
    public void kidsBookNeedsItsKey() throws Exception {
        // Without a kidsgomkey preference the book shows a MessageDialog and opens nothing.
        assertNull(click("kidsbook_make_hard_8x8"));
        assertEquals(app.delivery.MessageDialog.class, ShadowDialog.getLatestDialog().getClass());
        prefs.edit().putString("kidsgomkey", "k1").commit();
        // With the key stored, a book of the same series opens its design screen.
        assertOpened(click("kidsbook_make_soft_8x8"), fenralix.app.kidsgom.KidsBookDesignSelectActivity.class, "{Product=2}");
    }

    @Test
    public void downloadFirstProductsOpenAtOnceOrAfterTheirDownload() throws Exception {
        // The first ID photo request opens nothing and shows the download dialog, whose retry
        // button starts the download; the picker opens when it ends.
        assertNull(click("identi_make"));
        ShadowDialog.getLatestDialog().findViewById(R.id.progress_dialog2_retry).performClick();
        AppDriver.idle(0);
        driver.follow();
        assertEquals(fenralix.app.photoprint.id.ProductIDSelectActivity.class, driver.opened.get(driver.opened.size() - 1).getClass());
        // With the files now present, the same message opens the picker at once.
        assertOpened(click("identi_make"), fenralix.app.photoprint.id.ProductIDSelectActivity.class, "{}");

        assertNull(click("case_tough_make"));
        app.download.CaseUpdateDialog cases = (app.download.CaseUpdateDialog) ShadowDialog.getLatestDialog();
        // The case download is not run. Marking the dialog finished and dismissing it takes the
        // same path as a completed download, which opens the case picker with caseType 2.
        cases.finished = true;
        cases.dismiss();
        AppDriver.idle(0);
        driver.follow();
        assertOpened(driver.opened.get(driver.opened.size() - 1), fenralix.app.phonecase.PhoneCaseSelectActivity.class, "{caseType=2}");
    }

    @Test
    public void framesAndTheirQuestions() throws Exception {
        assertOpened(click("frame_mat_make"), fenralix.app.photoframe.PhotoFrameMainActivity.class, "{FRAME_TYPE=frame_mat_make}");
        assertOpened(click("cp_crystalframe_make"), fenralix.app.newphotoframe.PhotoFrameDesignSelectActivity.class, "{Product=51}");
        // Metal frames ask first, and only the confirm answer opens their design screen.
        assertNull(click("metal_square_make"));
        assertOpened(answer(true), fenralix.app.metalframe.MetalFrameDesignSelectActivity.class, "{}");
        // Diagonal and aluminum frames open nothing until the design update dialog's button has
        // run.
        assertNull(click("diagonal_make"));
        assertOpened(update(), fenralix.app.diagonal.DiagonalFrameDesignSelectActivity.class, "{}");
        // Once its update has run, the diagonal frame opens without asking.
        assertOpened(click("diagonal_make"), fenralix.app.diagonal.DiagonalFrameDesignSelectActivity.class, "{}");
        assertNull(click("aluminum_make"));
        assertOpened(update(), fenralix.app.aluminum.AluminumFrameDesignSelectActivity.class, "{}");
        assertNull(click("big_print_a2_make"));
        assertOpened(answer(true), fenralix.app.bigprint.BigPrintDesignSelectActivity.class, "{Product=1}");
        assertNull(click("4cut_make_U5x7"));
        assertOpened(answer(true), fenralix.app.fourcut.FourCutSelectActivity.class, "{}");
        // The mask needs a signed-in member before its question is shown.
        signIn();
        assertNull(click("makemask_KF94"));
        assertOpened(answer(true), fenralix.app.mask.MaskSelectImageActivity.class, "{ProductCode=makemask_KF94}");
    }

    @Test
    public void designProductsOpenWithTheirProductNumbers() throws Exception {
        // The product number depends on the message, e.g. the 11x8 wall calendar is 23 and the
        // 20x28 one is 34.
        assertOpened(click("calendar_make_11x8_wall"), fenralix.app.newcalendar.CalendarDesignSelectActivity.class, "{Product=23}");
        assertOpened(click("calendar_make_20x28"), fenralix.app.newcalendar.CalendarDesignSelectActivity.class, "{Product=34}");
        assertOpened(click("calendar_s8_make_20x28"), fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity.class, "{Product=34}");
        assertOpened(click("photopack_5x5_S_make"), fenralix.app.photopack.PhotoPackThemeMainActivity.class, "{PACK_COVER_TYPE=S}");
        assertOpened(click("instagram_make_soft_8x6"), fenralix.app.instagrambook.InstagramBookThemeMainActivity.class, "{Cover=2}");
        assertOpened(click("xbanner_make_7.5x16.5"), fenralix.app.xbanner.XbannerDesignSelectActivity.class, "{selected_category=1}");
        assertOpened(click("poster_make_a3"), fenralix.app.output.OutputDesignSelectActivity.class, "{Product=12}");
        assertOpened(click("tattoo_sticker_make"), fenralix.app.sticker.StickerDesignSelectActivity.class, "{Product=7}");
        assertOpened(click("sticker_make_9x8"), fenralix.app.sticker.StickerDesignSelectActivity.class, "{Product=6}");
        // The tin case carries its size category as well as its product number.
        assertOpened(click("tincase_make_middle"), fenralix.app.sticker.tincase.StickerTincaseDesignSelectActivity.class, "{Product=10, selcategorycode=middle}");
        assertOpened(click("tumbler_make"), fenralix.app.tumbler.TumblerDesignSelectActivity.class, "{selected_category=0}");
        assertOpened(click("transparency_card_make"), fenralix.app.transparentphotocard.TransparentPhotoCardOptionActivity.class, "{TYPE=25}");
        assertOpened(click("namesticker_make_30x10"), fenralix.app.namesticker.NameStickerSizeLayoutActivity.class, "{size=30x10}");
        // Opening the name sticker also sets namesticker_new, which is read here with false as its
        // default.
        assertTrue(prefs.getBoolean("namesticker_new", false));
    }

    @Test
    public void basketUploadThenTheCartQuestion() throws Exception {
        // The basket upload also goes through sign-in first, with its query string carried along.
        assertOpened(click("manual_to_basket?book_name=poster"), LoginActivity.class,
                "{ClickData=manual_to_basket?book_name=poster, reqresult=true}");
        signIn();
        // Once signed in, the upload opens nothing and sets openCartOnDismiss, so the next
        // dialog's dismiss opens the cart.
        assertNull(click("manual_to_basket?book_name=poster&book_price=3000&quantity=2"));
        assertTrue(home.openCartOnDismiss);
        CartActivity cart = (CartActivity) answer(true);
        // The flag is cleared once the cart has opened, so a later dialog does not open the cart
        // again by itself.
        assertFalse(home.openCartOnDismiss);
        // The cart holds the one uploaded item, named by the book_name given in the message.
        assertEquals(1, cart.cartAdapter.items.size());
        assertEquals("poster", ((app.book.BasketItem) cart.cartAdapter.items.get(0)).getBookName());
        // card_sleeve_make ends at the same cart question.
        assertNull(click("card_sleeve_make"));
        assertEquals(CartActivity.class, answer(true).getClass());
    }

    @Test
    public void accountAndServicePages() throws Exception {
        signIn();
        // The event list opens as a WebViewActivity whose URL carries the member id and page 2.
        Activity events = click("event_list?page=2");
        assertEquals(WebViewActivity.class, events.getClass());
        assertEquals("https://app.printshop.example//service/event/list.s2.asp?login_id=" + member + "&version=1.0&sns_site=&sns_id=&sns_key=&frkey=&page=2",
                events.getIntent().getStringExtra("URL"));
        assertOpened(click("OrderDetail1234"), OrderDetailActivity.class, "{order_no=1234}");
        assertOpened(click("Paymentorder/pay.asp"), PaymentActivity.class, "{loadUrl=https://app.printshop.example/order/pay.asp}");
        // Turning alarms on opens no screen: it stores pushNotificationFlag and shows a consent
        // dialog, which is closed with its close button.
        assertNull(click("fenralix_app_alarm_yes"));
        assertTrue(prefs.getBoolean("pushNotificationFlag", false));
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.close_button).performClick();
        assertFalse(consent.isShowing());
        click("fenralix_app_alarm_call");
        // The settings screen is started for a result, so it is read from home's
        // started-for-result queue and not opened by follow().
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(home).getNextStartedActivityForResult().intent.getAction());
        // Logging out opens a new home screen, signs the member out and finishes the old screen.
        assertEquals(MainHomeActivity.class, click("fenralix_app_logout").getClass());
        assertFalse(util.ImageUtil.isLoggedIn(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void appMessagesMenuEventsAndLinks() throws Exception {
        // The registered interface is used directly here, to reach its entry points other than
        // getClickData.
        HomeWebInterface bridge = (HomeWebInterface) shadowOf(home.webView).getJavascriptInterface(MainHomeActivity.JS_INTERFACE_NAME);
        // The main message reloads the home page with tab=1.
        bridge.callFenralixAppMsg("main", "a=1");
        assertEquals(MainHomeActivity.HOME_URL + "?tab=1", shadowOf(home.webView).getLastLoadedUrl());
        bridge.callFenralixAppMsg("member_regist", "");
        driver.follow();
        assertEquals(RegisterActivity.class, driver.opened.get(driver.opened.size() - 1).getClass());
        // Menu events post their work, so idle runs it before follow() looks for the started
        // screen.
        bridge.homeMenuEvent("OrderList");
        AppDriver.idle(0);
        driver.follow();
        assertEquals(QuestionListActivity.class, driver.opened.get(driver.opened.size() - 1).getClass());
        bridge.getClickData2("m.example/notice");
        driver.follow();
        assertEquals("https://m.example/notice", driver.opened.get(driver.opened.size() - 1).getIntent().getStringExtra("URL"));
    }

    @Test
    public void backKeyAsksThenGoesToTheFirstMenu() {
        // Back on the home screen shows a question, and confirming it loads the home URL with
        // menu=1 instead of leaving.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(true);
        assertEquals(MainHomeActivity.HOME_URL + "?menu=1", shadowOf(home.webView).getLastLoadedUrl());
    }
}
