package fenralix.app.magnet;

import fenralix.app.BaseActivity;

/**
 * The magnet order's last step, which makes the product and puts it in the cart.
 */
public class MagnetMakeProductActivity extends BaseActivity {
}
