/*
 * Base for product detail screens: onCreate sets up the view, the image transformation and the
 * back button, lets the subclass read its extras, and then starts the loader with the subclass's
 * mode.
 */
package fenralix.app.newcalendar;

import android.os.Bundle;

import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * A product detail screen filled from preview.class.asp by AsyncLoadTask (mode() names the
 * product: 7 output design, 12 photo frame, 14 photo pack): name, prices, size, days, delivery,
 * preview images (shown through transformation).
 */
public abstract class ProductDetailActivity extends BaseActivity {
    public ImageTransformation transformation;

    /**
     * Subclasses return the product kind that the load task is started with.
     */
    protected abstract int mode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        transformation = new ImageTransformation(this, 0);
        findViewById(R.id.detail_back).setOnClickListener(v -> closeScreen());
        readExtras();
        new AsyncLoadTask(this, mode()).execute();
    }

    /** Reads the product the screen shows from its extras. */
    protected abstract void readExtras();
}
