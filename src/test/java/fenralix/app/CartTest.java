/*
 * Robolectric tests of the cart screen, reached from the home page's web screen after a three-item
 * basket is posted to the member's basket URL. Rows are read from the cart adapter's list by
 * position and view id. The tests check that a plus press updates quantity and price, taken either
 * from a server lookup or from the unit price. They also check that the basket stored on the
 * server keeps the change across a reopen, that a failed lookup rolls the row back, and that a
 * cut-short basket is not overwritten when an item is added from the home page.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.AppUtils;

/**
 * The cart: a quantity change asks the server's product table for the price, or works it out from the unit price, and
 * the member's basket keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * A fresh driver per test starts the app and records the activities it opens.
     */
    private final AppDriver driver = new AppDriver();
    private CartActivity cart;

    @Before
    public void openCart() throws Exception {
        MainHomeActivity home = driver.start();
        android.content.Context app = RuntimeEnvironment.getApplication();
        // commit() writes the user id synchronously, so it is stored before the basket post and
        // the cart screen that follow.
        app.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", "cart-test").commit();
        // Three rows: one tied to a named product table (12000 at quantity 1), one with server
        // none and a 500 unit price at quantity 2, and one whose server and content values the
        // price lookup is expected to fail on.
        AppUtils.httpPost(CartActivity.basketUrl(app), "[{\"basket_no\":\"1\",\"book_server\":\"photopack_information\","
                + "\"book_type\":\"UT\",\"book_size\":\"5x5\",\"book_name\":\"포토팩\",\"book_price\":12000,\"quantity\":1},"
                + "{\"basket_no\":\"2\",\"book_server\":\"none\",\"book_type\":\"ZZ\",\"book_size\":\"1x1\","
                + "\"book_name\":\"기타\",\"book_price\":500,\"quantity\":2},"
                + "{\"basket_no\":\"3\",\"book_server\":\"%zz\",\"book_content\":\"none\",\"book_name\":\"오류\","
                + "\"book_price\":700,\"quantity\":1}]");
        cart = (CartActivity) WebAppInterfaceTest.webClick(driver, home, "go_to_cart");
    }

    private String row(int position, int view) {
        return row(cart, position, view);
    }

    /**
     * Reads the text of one view in a list row; getChildAt indexes the rows currently laid out,
     * not adapter positions.
     */
    private static String row(CartActivity cart, int position, int view) {
        return ((TextView) cart.cartAdapter.list.getChildAt(position).findViewById(view)).getText().toString();
    }

    @Test
    public void quantityChangeTakesThePriceFromTheServerOrTheUnitPrice() throws Exception {
        assertEquals("12000원", row(0, R.id.cart_item_price));
        // The second row shows quantity times unit price: 2 x 500 = 1000.
        assertEquals("1000원", row(1, R.id.cart_item_price));

        cart.cartAdapter.list.getChildAt(0).findViewById(R.id.cart_item_plus).performClick();
        AppDriver.idle(0);
        assertEquals("2", row(0, R.id.cart_item_quantity));
        // The new price for two comes from the server's product table, 19200, not 2 x 12000 =
        // 24000.
        assertEquals("19200원", row(0, R.id.cart_item_price));

        cart.cartAdapter.list.getChildAt(1).findViewById(R.id.cart_item_plus).performClick();
        AppDriver.idle(0);
        // Row two becomes 3 x 500 = 1500 from its unit price, and the total is 19200 + 1500 + 700
        // = 21400.
        assertEquals("1500원", row(1, R.id.cart_item_price));
        assertEquals("합계 21400원", ((TextView) cart.findViewById(R.id.cart_total)).getText().toString());

        // the basket keeps them: leaving for the share page and coming back (its go_to_cart) shows the new counts
        org.json.JSONObject kept = CartActivity.readBasket(cart).getJSONObject(0);
        // The stored basket now holds quantity 2 and price 19200 for the first item.
        assertEquals("2 19200", kept.getInt("quantity") + " " + kept.getInt("price"));
        cart.findViewById(R.id.cart_share).performClick();
        driver.follow();
        WebViewActivity share = (WebViewActivity) driver.last(WebViewActivity.class);
        ((WebAppInterface) shadowOf(share.webView).getJavascriptInterface(MainHomeActivity.JS_INTERFACE_NAME)).getClickData("go_to_cart");
        driver.follow();
        CartActivity again = (CartActivity) driver.last(CartActivity.class);
        // This is a new cart instance, so the counts it shows are read back from the stored basket
        // and not carried over from the old screen.
        assertNotSame(cart, again);
        assertEquals("2 19200원 3 1500원", row(again, 0, R.id.cart_item_quantity) + " " + row(again, 0, R.id.cart_item_price)
                + " " + row(again, 1, R.id.cart_item_quantity) + " " + row(again, 1, R.id.cart_item_price));
    }

    @Test
    public void aFailedPriceQueryRestoresTheQuantityAndPrice() {
        // Plus on the third row, whose lookup fails: quantity stays 1, price stays 700, and a
        // toast reports the failure.
        cart.cartAdapter.list.getChildAt(2).findViewById(R.id.cart_item_plus).performClick();
        AppDriver.idle(0);
        assertEquals("1", row(2, R.id.cart_item_quantity));
        assertEquals("700원", row(2, R.id.cart_item_price));
        assertEquals("가격을 조회하지 못했습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anItemFromTheHomePageLeavesACutShortBasketAsItIs() throws Exception {
        MainHomeActivity home = (MainHomeActivity) driver.last(MainHomeActivity.class);
        AppUtils.setLoggedIn(home, true);
        // The stored basket text is cut to its first 120 characters and posted back in that
        // cut-short form.
        String cut = AppUtils.httpGet(CartActivity.basketUrl(home)).substring(0, 120);
        AppUtils.httpPost(CartActivity.basketUrl(home), cut);
        driver.click(home, "manual_to_basket?book_name=poster&book_price=3000&quantity=2");
        // Adding an item from the home page must leave that stored text unchanged and show the
        // failure toast.
        assertEquals(cut, AppUtils.httpGet(CartActivity.basketUrl(home)));
        assertEquals("장바구니에 담지 못했습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
