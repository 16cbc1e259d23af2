/*
 * Walks the cart's order flow and the order list through real screens. A member's basket or order
 * history is first posted to the server, a home page message opens the screen, and the test
 * presses buttons and reads the texts of dialogs and lists. The first test covers the order
 * summary, the payment page, the preference that skips the summary, the delivery dialog and the
 * share page. The second covers the order list's count choice, its all-orders tab, and an order's
 * detail reloaded after the server's copy changes.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.delivery.ConfirmDialog2;
import app.delivery.PopupDialog;
import app.delivery.QuickDeliveryDialog;
import app.delivery.SingleChoiceDialog;
import util.AppUtils;

/** The cart's order summary and payment, delivery information and share page; the order list and an order's detail. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    /**
     * Creating the driver in a field starts the server and makes AsyncTasks inline before any test
     * code runs.
     */
    private final AppDriver driver = new AppDriver();

    /** The texts of each row of a summary's list. */
    private static List<List<String>> rows(Dialog dialog, int list) {
        // Each child of the list view is one row, read as its visible texts in layout order.
        List<List<String>> out = new ArrayList<>();
        ViewGroup group = dialog.findViewById(list);
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(AppDriver.texts(group.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void orderShowsTheSummaryAndTheButtonsOpenDeliveryAndShare() throws Exception {
        MainHomeActivity home = driver.start();
        // A new member name is made for each run, because the server keeps each member's basket
        // between runs.
        String member = "order-test-" + System.nanoTime();
        home.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", member).commit();
        AppUtils.setLoggedIn(home, true);
        // The basket holds a photo pack (photopack_information, 12,000 × 2) and a tumbler (15,000
        // × 1), posted under this member before the cart opens.
        AppUtils.httpPost(CartActivity.basketUrl(home), "[{\"basket_no\":\"1\",\"book_server\":\"photopack_information\","
                + "\"book_type\":\"UT\",\"book_size\":\"5x5\",\"book_name\":\"포토팩 5x5\",\"book_price\":12000,\"quantity\":2},"
                + "{\"basket_no\":\"2\",\"book_server\":\"none\",\"book_type\":\"NU\",\"book_name\":\"텀블러\",\"book_price\":15000,\"quantity\":1}]");
        CartActivity cart = (CartActivity) WebAppInterfaceTest.webClick(driver, home, "go_to_cart");
        // a quantity change prices the photo pack by the product table (20% off: 9,600 each)
        cart.cartAdapter.list.getChildAt(0).findViewById(R.id.cart_item_plus).performClick();
        // After the plus press the pack is 3 × 9,600 = 28,800, the product table's price rather
        // than 3 × 12,000.
        AppDriver.idle(0);

        cart.findViewById(R.id.cart_order).performClick();
        PopupDialog summary = (PopupDialog) ShadowDialog.getLatestDialog();
        // Each row gives category, name, price and amount; the delivery-fee row shows 3,000 but
        // charges 0 here.
        assertEquals("[[사진인화, 포토팩 5x5, 28,800원, 28,800원], [사진인화, 텀블러, 15,000원, 15,000원], [포토팩, 배송비, 3,000원, 0원]]",
                rows(summary, R.id.order_dialog_imgLayout).toString());
        assertEquals("[[사진인화, 포토팩 5x5, 12,000장까지]]", rows(summary, R.id.container_dialog_deliveryLayout2).toString());
        // 확인 goes on to the payment service's page for the member's basket
        summary.findViewById(R.id.dialog_container_button_confirm).performClick();
        // Confirming closes the summary and starts the payment screen, which follow() then opens.
        assertFalse(summary.isShowing());
        driver.follow();
        PaymentActivity payment = (PaymentActivity) driver.last(PaymentActivity.class);
        // The payment page is loaded for this member's basket: PAYMENT_URL followed by the member
        // id.
        assertEquals(CartActivity.PAYMENT_URL + member, shadowOf(payment.webView).getLastLoadedUrl());

        // the order list's 안내 설정 해제 → 예 turns the summary off: 주문하기 goes to payment at once
        driver.click(home, "OrderList");
        QuestionListActivity orders = (QuestionListActivity) driver.last(QuestionListActivity.class);
        // Turning the notice off asks again; confirming stores false under
        // pref_info_order_prepare.
        orders.findViewById(R.id.question_notice_off).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.confirm_button).performClick();
        AppDriver.idle(0);
        // The pref is read with true as its default, so false here means the answer was written.
        assertFalse(home.getSharedPreferences("fenralix_photo", 0).getBoolean("pref_info_order_prepare", true));
        cart.findViewById(R.id.cart_order).performClick();
        driver.follow();
        // No summary this time: the latest dialog is still the notice, and a new payment screen
        // was opened directly.
        assertEquals(notice, ShadowDialog.getLatestDialog());
        assertNotSame(payment, driver.last(PaymentActivity.class));
        assertEquals(CartActivity.PAYMENT_URL + member, shadowOf(((PaymentActivity) driver.last(PaymentActivity.class)).webView).getLastLoadedUrl());

        cart.findViewById(R.id.cart_delivery).performClick();
        QuickDeliveryDialog delivery = (QuickDeliveryDialog) ShadowDialog.getLatestDialog();
        // The delivery dialog states the threshold for free overseas shipping, and it is closed
        // before the next button.
        assertTrue(((TextView) delivery.findViewById(R.id.textOverseasFree)).getText().toString().contains("30,000원 이상"));
        delivery.findViewById(R.id.buttonClose).performClick();

        cart.findViewById(R.id.cart_share).performClick();
        driver.follow();
        // The share page is a WebViewActivity whose URL extra ends with the member id.
        Intent share = driver.last(WebViewActivity.class).getIntent();
        assertEquals("https://and100.printshop.example/service/multi_delivery/shopping_basket_share_pop.asp?user_no=" + member,
                share.getStringExtra("URL"));
        // Opening the share page also finishes the cart.
        assertTrue(cart.isFinishing());
    }

    /** The texts of the rows in a list. */
    private static List<String> texts(ViewGroup list) {
        // Unlike rows(), each row here is a single TextView.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return out;
    }

    @Test
    public void orderListOpensEachOrderWhoseDetailLoadsAgain() throws Exception {
        MainHomeActivity home = driver.start();
        // a member with the orders the server holds for hong
        String held = AppUtils.httpGet("https://app.printshop.example/service/order/hong.json");
        String member = "orders-" + System.nanoTime();
        home.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", member).commit();
        AppUtils.setLoggedIn(home, true);
        // Posting the copy under the new member makes the list show exactly those seven orders.
        AppUtils.httpPost(QuestionListActivity.ordersUrl(home), held);

        driver.click(home, "OrderList");
        QuestionListActivity list = (QuestionListActivity) driver.last(QuestionListActivity.class);
        // At first the list shows 5 of the 7 orders, with the more view visible.
        assertEquals(5, list.listLayout.getChildCount());
        assertEquals("2024-05-18  주문번호 20240518-0042\n포토팩 5x5 외 1건 · 34,200원 · 배송준비", texts(list.listLayout).get(0));
        assertEquals(View.VISIBLE, list.moreView.getVisibility());
        // the count: 모두 보기 lists all seven
        list.findViewById(R.id.question_count).performClick();
        // The dialog's texts are a title, three choices and the close button, in that order.
        SingleChoiceDialog count = (SingleChoiceDialog) ShadowDialog.getLatestDialog();
        assertEquals("[주문 내역, 최근 주문 5건, 최근 주문 10건, 모두 보기, 닫기]", AppDriver.texts(count.getWindow().getDecorView()).toString());
        ((ViewGroup) count.findViewById(R.id.radiogroup)).getChildAt(2).performClick();
        // Child 2 of the radio group is the third choice, 모두 보기. After it the label shows that
        // choice, all 7 rows appear with the oldest last, and the more view is gone.
        AppDriver.idle(0);
        assertEquals("모두 보기", ((TextView) list.findViewById(R.id.question_count)).getText().toString());
        assertEquals(7, list.listLayout.getChildCount());
        assertEquals("2023-12-24  주문번호 20231224-0077\n포토액자 8x10 · 25,000원 · 배송완료", texts(list.listLayout).get(6));
        assertEquals(View.GONE, list.moreView.getVisibility());
        // the fourth tab: all orders, without the count
        list.fourthTab.performClick();
        AppDriver.idle(0);
        // On the fourth tab the header with the count is hidden, itemContainer holds the same
        // rows, and the footer gives the total.
        assertEquals(View.GONE, list.headerView.getVisibility());
        assertEquals(texts(list.listLayout), texts(list.itemContainer));
        assertEquals("전체 주문 7건", ((TextView) list.footerView).getText().toString());

        // a row opens its order: its items from the server
        list.itemContainer.getChildAt(0).performClick();
        // The row's click starts OrderDetailActivity, which follow() opens.
        driver.follow();
        OrderDetailActivity detail = (OrderDetailActivity) driver.last(OrderDetailActivity.class);
        // There are two item rows, 2 × 9,600 = 19,200 and 1 × 15,000, which together make 34,200.
        assertEquals("[주문번호 20240518-0042, 포토팩 5x5 (5x5) 2개 19,200원, 텀블러 (350ml) 1개 15,000원, 2024-05-18 · 배송준비 · 합계 34,200원, 다시 불러오기]",
                AppDriver.texts(detail.getWindow().getDecorView()).toString());
        // the order goes out on the server; 다시 불러오기 → 아니오 keeps the screen, → 예 reads it again
        AppUtils.httpPost(QuestionListActivity.ordersUrl(home), held.replace("배송준비", "배송중"));
        TextView state = detail.findViewById(R.id.order_detail_state);
        // The answers are 아니오, then 예. The state is checked before each press, so after 아니오 it is
        // shown unchanged.
        for (int answer : new int[] {R.id.cancel_button, R.id.confirm_button}) {
            assertEquals("2024-05-18 · 배송준비 · 합계 34,200원", state.getText().toString());
            detail.findViewById(R.id.order_detail_reload).performClick();
            ConfirmDialog2 question = (ConfirmDialog2) ShadowDialog.getLatestDialog();
            assertEquals("[주문 정보를 다시 불러오시겠습니까?, 아니오, 예]", AppDriver.texts(question.getWindow().getDecorView()).toString());
            question.findViewById(answer).performClick();
            AppDriver.idle(0);
        }
        // Only after 예 is the order read again and the new state shown.
        assertEquals("2024-05-18 · 배송중 · 합계 34,200원", state.getText().toString());
        // The reload replaces the rows instead of adding to them, so there are still 2.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.order_detail_rows)).getChildCount());
    }
}
