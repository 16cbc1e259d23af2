/*
 * Exercises PopupDialog in the modes its constructors choose. Mode 0 is an order summary fed
 * through its state, data and extra fields. Another constructor gives a snackbar that closes on a
 * timer and sends its caller a message. Mode 2 is a web popup, and a further constructor gives a
 * sign-up prompt. The QuickDeliveryDialog tabs are tested here too. Fields are filled before show,
 * because the values they hold appear in the views checked after it.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import app.book.CartItem;
import app.book.FileEntry;
import fenralix.app.CartActivity;
import fenralix.app.LoginActivity;
import fenralix.app.R;
import fenralix.app.WebViewActivity;

@RunWith(RobolectricTestRunner.class)
public class PopupDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void orderSummaryShowsBothTotalsAndTheFreeShippingRow() {
        // With price 500 and discount 100 each print costs 400. Quantity 3 gives "1,200원" and
        // altQuantity 5 gives "2,000원", both formatted with grouping.
        CartItem item = new CartItem();
        item.name = "4x6 인화";
        item.price = 500;
        item.discount = 100;
        item.quantity = 3;
        item.altQuantity = 5;
        ArrayList<CartItem> items = new ArrayList<>();
        items.add(item);
        FileEntry shipping = new FileEntry();
        // With this shipping entry, a second row labelled "사진인화" and "배송비" follows the item row.
        shipping.name = "G";
        PopupDialog dialog = new PopupDialog(activity, 0);
        dialog.state = items;
        // A CartActivity instance is built but not set up, and only the instance is handed over.
        dialog.data = Robolectric.buildActivity(CartActivity.class).get();
        dialog.extra = shipping;
        dialog.show();

        ViewGroup rows = dialog.findViewById(R.id.order_dialog_imgLayout);
        assertEquals("1,200원", text(rows.getChildAt(0), R.id.delivery_item_price));
        assertEquals("2,000원", text(rows.getChildAt(0), R.id.delivery_item_quantity));
        assertEquals("사진인화", text(rows.getChildAt(1), R.id.delivery_item_option));
        assertEquals("배송비", text(rows.getChildAt(1), R.id.delivery_item_title));
        ViewGroup discounted = dialog.findViewById(R.id.container_dialog_deliveryLayout2);
        assertEquals("500장까지", text(discounted.getChildAt(0), R.id.delivery_item_price));
        dialog.findViewById(R.id.dialog_container_button_confirm).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void snackBarClosesAfterFiveSecondsAndTellsTheCaller() {
        int[] told = {0};
        // The callback counts every message and returns true to mark it handled.
        Handler caller = new Handler(Looper.getMainLooper(), message -> {
            told[0]++;
            return true;
        });
        PopupDialog bar = new PopupDialog(activity, "저장되었습니다.", caller);
        bar.show();
        assertEquals("저장되었습니다.", ((TextView) bar.findViewById(R.id.snackbar_button_tv)).getText().toString());
        // At 4.9 seconds the bar is still showing. 0.2 seconds later it has closed and the handler
        // has had exactly one message, so the timer lies between the two.
        ShadowLooper.idleMainLooper(4900, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(bar.isShowing());
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(bar.isShowing());
        assertEquals(1, told[0]);
    }

    @Test
    public void webPopupLoadsItsAddressAtNinetyPercentWidth() {
        PopupDialog popup = new PopupDialog(activity, 2);
        // In mode 2, data holds the address the WebView loads.
        popup.data = "https://app100.example/event/popup.asp";
        popup.show();
        WebView web = popup.findViewById(R.id.dialog_layout_webView);
        assertEquals("https://app100.example/event/popup.asp", shadowOf(web).getLastLoadedUrl());
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width times 0.9, truncated to an int: a 1080-pixel screen gives
        // 972.
        assertEquals((int) (screen * 0.9), popup.findViewById(R.id.webview_layout).getLayoutParams().width);
    }

    @Test
    public void signUpPopupOpensSignInAndRecordsTheChoice() {
        // The activity serves both as the dialog's context and as the one that starts the sign-in
        // screen.
        PopupDialog popup = new PopupDialog(activity, activity);
        popup.show();
        popup.findViewById(R.id.signup_pop_button_login).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The choice is stored as 1 under "signup_pop_choice" in the "fenralix_photo" preferences.
        // The default of -1 would mean nothing was written.
        assertEquals(1, activity.getSharedPreferences("fenralix_photo", 0).getInt("signup_pop_choice", -1));
        assertFalse(popup.isShowing());
    }

    @Test
    public void quickDeliveryInfoSwitchesTabsAndOpensDetails() {
        QuickDeliveryDialog info = new QuickDeliveryDialog(activity);
        info.freeShippingAmount = 30000;
        info.quickDeliveryAmount = 20000;
        info.extraNote = "";
        info.show();
        // Amounts are shown with grouping, as "30,000원", and an empty extraNote hides its layout.
        assertTrue(((TextView) info.findViewById(R.id.textOverseasFree)).getText().toString().contains("30,000원"));
        assertEquals(android.view.View.GONE, info.findViewById(R.id.layoutExtraNote).getVisibility());
        // Tapping the overseas tab shows its layout and hides the domestic one.
        info.findViewById(R.id.textOverseas).performClick();
        assertEquals(android.view.View.VISIBLE, info.findViewById(R.id.layoutOverseas).getVisibility());
        assertEquals(android.view.View.GONE, info.findViewById(R.id.layoutDomestic).getVisibility());
        info.findViewById(R.id.buttonDetails).performClick();
        // Details opens WebViewActivity, passing the title and the quick-delivery address as the
        // TITLE and URL extras.
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("번개배송", details.getStringExtra("TITLE"));
        assertEquals("https://app100.printstudio.example//event/quick_delivery/quick_delivery.asp", details.getStringExtra("URL"));
        info.findViewById(R.id.buttonClose).performClick();
        assertFalse(info.isShowing());
    }
}
