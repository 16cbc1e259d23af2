package fenralix.app.instagrambook;

import java.io.Serializable;

import fenralix.app.BaseActivity;

/**
 * Instagram book: the page-turning preview of the book made (from the cart or not).
 */
public class InstagramBookCurlActivity extends BaseActivity {
    public Serializable book;
    public boolean fromCart;
}
