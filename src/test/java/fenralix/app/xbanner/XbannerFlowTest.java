/*
 * Orders two X-banner sizes through the whole flow, then checks the cart's quantity buttons. make
 * walks one size from the home message through design, option, photo and editor to the cart. rows
 * joins each cart row's shown count and price with the same entry's quantity and price in the
 * basket, so one string compares the screen and the stored basket. tap presses a row's button and
 * waits. Both orders use the same photo, and the second leaves the option at its first choice.
 */
package fenralix.app.xbanner;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.CartActivity;
import fenralix.app.MainHomeActivity;
import fenralix.app.Pictures;
import fenralix.app.R;
import fenralix.app.general.SinglePageSelectImageActivity;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class XbannerFlowTest {
    /**
     * xbanner_make_6x13 with 출력만, then xbanner_make_7.5x16.5 with 출력 + 거치대: the designs, the option price, a
     * photo, the banner editor, the cart (its uploaded picture shows the photo); there + and − on each row keep its option's price times its count, in the
     * member's basket too.
     */
    @Test
    public void bannerFromDesignToCart() throws Exception {
        AppDriver driver = new AppDriver();
        Context app = RuntimeEnvironment.getApplication();
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 3200, 1000);
        AppUtils.setLoggedIn(app, true);
        // A new user id on each run keeps the member's basket free of earlier entries, so it holds
        // just the two banners made here.
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "banner-" + System.nanoTime()).commit();
        MainHomeActivity home = driver.start();
        make(driver, home, "xbanner_make_6x13", "출력만", "15,000원", "소형/PET용지/출력만");
        CartActivity cart = make(driver, home, "xbanner_make_7.5x16.5", null, "25,000원", "중형/PET용지/출력 + 거치대");
        // Basket entry 1 is the second banner; its uploaded picture must show a.jpg's colour at
        // its centre.
        Pictures.assertShows(Pictures.uploaded(CartActivity.readBasket(cart).getJSONObject(1)), DevicePhotos.colour("a.jpg"), 0.5, 0.5);

        // Each row shows its count, then its option's price times that count.
        assertEquals("1 15000원 1 25000원 | 1 15000 1 25000", rows(cart));
        tap(cart, 0, R.id.cart_item_plus);
        // Row 0 at a count of 2 shows 2 x 15000 = 30000, on screen and in the basket; row 1 is
        // unchanged.
        assertEquals("2 30000원 1 25000원 | 2 30000 1 25000", rows(cart));
        tap(cart, 0, R.id.cart_item_minus);
        assertEquals("1 15000원 1 25000원 | 1 15000 1 25000", rows(cart));
        tap(cart, 1, R.id.cart_item_plus);
        // Row 1 at a count of 2 shows 2 x 25000 = 50000.
        assertEquals("1 15000원 2 50000원 | 1 15000 2 50000", rows(cart));
        tap(cart, 1, R.id.cart_item_minus);
        assertEquals("1 15000원 1 25000원 | 1 15000 1 25000", rows(cart));
        // Both counts are back at 1, so the total is 15000 + 25000 = 40000.
        assertEquals("합계 40000원", ((TextView) cart.findViewById(R.id.cart_total)).getText().toString());
    }

    /** From the home message to the cart: the size's design, the option (null keeps the first), a photo, the editor's 저장. */
    private static CartActivity make(AppDriver driver, MainHomeActivity home, String message, String option, String price,
                                     String name) throws Exception {
        driver.click(home, message);
        XbannerDesignSelectActivity select = (XbannerDesignSelectActivity) driver.last(XbannerDesignSelectActivity.class);
        AppDriver.idle(100);
        // Each size offers exactly one design.
        assertEquals(1, select.adapter.getCount());
        select.adapter.getView(0, null, select.listView).findViewById(R.id.btn_design_item_choice).performClick();
        AppDriver.idle(0);
        driver.follow();
        XbannerOptionSelectActivity screen = (XbannerOptionSelectActivity) driver.last(XbannerOptionSelectActivity.class);
        if (option != null) {
            // Clicking the option field opens a dialog whose radio group lists the options.
            screen.findViewById(R.id.editTextField).performClick();
            ViewGroup choices = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.radiogroup);
            for (int i = 0; i < choices.getChildCount(); i++) {
                // Every choice whose texts contain the option is clicked, so the option text must
                // match only the intended choice.
                if (AppDriver.texts(choices.getChildAt(i)).contains(option)) {
                    choices.getChildAt(i).performClick();
                }
            }
            AppDriver.idle(0);
        }
        // The shown price must already reflect the chosen option, or the first option when none
        // was chosen.
        assertEquals(price, ((TextView) screen.findViewById(R.id.txt_selected_design_price)).getText().toString());
        screen.findViewById(R.id.btnOrder).performClick();
        AppDriver.idle(0);
        driver.follow();
        SinglePageSelectImageActivity photos = (SinglePageSelectImageActivity) driver.last(SinglePageSelectImageActivity.class);
        // TumblerFlowTest.pick works here because this is the same photo pick screen.
        TumblerFlowTest.pick(photos, "a.jpg");
        AppDriver.idle(0);
        driver.follow();
        XbannerEditActivity editor = (XbannerEditActivity) driver.last(XbannerEditActivity.class);
        // The order name joins the size, the paper and the option as the editor shows them.
        assertEquals(name, ((TextView) editor.findViewById(R.id.tvOrderName)).getText().toString());
        editor.findViewById(R.id.PhotoSave).performClick();
        AppDriver.idle(0);
        driver.follow();
        return (CartActivity) driver.last(CartActivity.class);
    }

    private static void tap(CartActivity cart, int row, int button) {
        // The row index counts the list's children as laid out, from the top.
        cart.cartAdapter.list.getChildAt(row).findViewById(button).performClick();
        AppDriver.idle(0);
    }

    /** Each row's count and price on the cart, then in the member's basket on the server. */
    private static String rows(CartActivity cart) throws Exception {
        StringBuilder shown = new StringBuilder();
        // kept starts with " |", so the result reads the shown rows, a bar, and then the basket
        // values.
        StringBuilder kept = new StringBuilder(" |");
        JSONArray basket = CartActivity.readBasket(cart);
        for (int i = 0; i < cart.cartAdapter.list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) cart.cartAdapter.list.getChildAt(i);
            shown.append(i > 0 ? " " : "").append(((TextView) row.findViewById(R.id.cart_item_quantity)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.cart_item_price)).getText());
            // Basket entry i is read for cart row i, and its price is an int without the currency
            // suffix shown on screen.
            kept.append(' ').append(basket.getJSONObject(i).getInt("quantity")).append(' ').append(basket.getJSONObject(i).getInt("price"));
        }
        return shown.append(kept).toString();
    }
}
