package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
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
import util.AppUtils;

/** The cart's order summary, delivery information and share page; the order detail's question. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    private final AppDriver driver = new AppDriver();

    /** The texts of each row of a summary's list. */
    private static List<List<String>> rows(Dialog dialog, int list) {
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
        String member = "order-test-" + System.nanoTime();
        home.getSharedPreferences("fenralix_photo", 0).edit().putString("autologin_userid", member).commit();
        AppUtils.setLoggedIn(home, true);
        AppUtils.httpPost(CartActivity.basketUrl(home), "[{\"basket_no\":\"1\",\"book_server\":\"photopack_information\","
                + "\"book_type\":\"UT\",\"book_size\":\"5x5\",\"book_name\":\"포토팩 5x5\",\"book_price\":12000,\"quantity\":2},"
                + "{\"basket_no\":\"2\",\"book_server\":\"none\",\"book_type\":\"NU\",\"book_name\":\"텀블러\",\"book_price\":15000,\"quantity\":1}]");
        CartActivity cart = (CartActivity) driver.open(new Intent(home, CartActivity.class));
        // a quantity change prices the photo pack by the product table (20% off: 9,600 each)
        cart.cartAdapter.list.getChildAt(0).findViewById(R.id.cart_item_plus).performClick();
        AppDriver.idle(0);

        cart.findViewById(R.id.cart_order).performClick();
        PopupDialog summary = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals("[[사진인화, 포토팩 5x5, 28,800원, 28,800원], [사진인화, 텀블러, 15,000원, 15,000원], [포토팩, 배송비, 3,000원, 0원]]",
                rows(summary, R.id.order_dialog_imgLayout).toString());
        assertEquals("[[사진인화, 포토팩 5x5, 12,000장까지]]", rows(summary, R.id.container_dialog_deliveryLayout2).toString());
        summary.findViewById(R.id.dialog_container_button_confirm).performClick();
        assertFalse(summary.isShowing());
        home.getSharedPreferences("fenralix_photo", 0).edit().putBoolean("pref_info_order_prepare", false).commit();
        cart.findViewById(R.id.cart_order).performClick();
        assertEquals(summary, ShadowDialog.getLatestDialog());

        cart.findViewById(R.id.cart_delivery).performClick();
        QuickDeliveryDialog delivery = (QuickDeliveryDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) delivery.findViewById(R.id.textOverseasFree)).getText().toString().contains("30,000원 이상"));
        delivery.findViewById(R.id.buttonClose).performClick();

        cart.findViewById(R.id.cart_share).performClick();
        driver.follow();
        Intent share = driver.last(WebViewActivity.class).getIntent();
        assertEquals("https://and100.printshop.example/service/multi_delivery/shopping_basket_share_pop.asp?user_no=" + member,
                share.getStringExtra("URL"));
        assertTrue(cart.isFinishing());
    }

    @Test
    public void orderDetailAsksThenLoadsTheOrderAgain() throws Exception {
        MainHomeActivity home = driver.start();
        driver.click(home, "OrderDetail20240518-0042");
        OrderDetailActivity detail = (OrderDetailActivity) driver.last(OrderDetailActivity.class);
        TextView number = detail.findViewById(R.id.order_detail_no);
        assertEquals("주문번호 20240518-0042", number.getText().toString());
        for (int answer : new int[] {R.id.cancel_button, R.id.confirm_button}) {
            number.setText("");
            detail.findViewById(R.id.order_detail_reload).performClick();
            ConfirmDialog2 question = (ConfirmDialog2) ShadowDialog.getLatestDialog();
            assertEquals("[주문 정보를 다시 불러오시겠습니까?, 아니오, 예]", AppDriver.texts(question.getWindow().getDecorView()).toString());
            question.findViewById(answer).performClick();
            AppDriver.idle(0);
        }
        assertEquals("주문번호 20240518-0042", number.getText().toString());
    }
}
