package fenralix.app.transparentphotocard;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Transparent photo cards: making the product (opened from the cart or not; its loading task).
 */
public class CardMakeProductActivity extends BaseActivity {
    public boolean fromCart;
    public AsyncTask loadTask;
}
