package fenralix.app.photocard;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/**
 * Photo cards: making the product (opened from the cart or not; its loading task).
 */
public class PhotoCardMakeProductActivity extends BaseActivity {
    public boolean fromCart;
    public AsyncTask loadTask;
}
