package fenralix.app;

import android.os.Bundle;

/**
 * The cart: the items put in the basket on the server, their quantities and prices.
 */
public class CartActivity extends BaseActivity {
    /** Read by callbacks to make sure this class is initialised before they touch its members. */
    public static int INIT_MARKER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
    }
}
