package fenralix.app.newphotobook;

import fenralix.app.BaseActivity;
import android.os.Handler;

/**
 * Photobooks: design choice (Product, Product_Name extras).
 */
public class IxriTraDesignSelectActivity extends BaseActivity {
    public Handler initHandler;
}
