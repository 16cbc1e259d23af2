package fenralix.app.newphotoframe;

import fenralix.app.BaseActivity;

/**
 * The line frame order's last step, which makes the product and puts it in the cart.
 */
public class PhotoFrameMakeProductActivity extends BaseActivity {
}
