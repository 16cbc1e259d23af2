/*
 * Holds the payment state: paymentMode, paymentFlag, and orderInfo, whose payCode picks the title
 * refreshPayment shows.
 */
package fenralix.app;

/**
 * The order form after the cart: payment method (payCode 1 or 11, chosen in a dialog) and paying.
 */
public class CartPaymentActivity extends BaseActivity {
    public int paymentMode;
    public boolean paymentFlag;
    public final OrderInfo orderInfo = new OrderInfo();

    /** The order being paid. */
    public static final class OrderInfo {
        public int payCode;
    }

    /** Shows the payment method chosen. */
    public void refreshPayment() {
        // Any payCode other than 1, including 11, shows the card title.
        setTitle(orderInfo.payCode == 1 ? "무통장입금" : "카드결제");
    }
}
