package fenralix.app.newphotobook;

import android.os.AsyncTask;

import fenralix.app.BaseActivity;

/** Photobooks: the book's pages made and sent (product; fromCart when opened from the cart), by loadTask. */
public class IxriTraMakeProductActivity extends BaseActivity {
    public static IxriTraProductInfo product = new IxriTraProductInfo();
    public boolean fromCart;
    public AsyncTask loadTask;
}
