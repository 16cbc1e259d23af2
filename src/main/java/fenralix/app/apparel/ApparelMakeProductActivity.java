package fenralix.app.apparel;

import fenralix.app.BaseActivity;

/**
 * The apparel order's last step, which makes the product and puts it in the cart.
 */
public class ApparelMakeProductActivity extends BaseActivity {
}
