/*
 * Turns the book edited in IxriTraEditActivity into a basket entry. onCreate reads the intent
 * extras and starts a ProductAsyncTask, and its background work calls put. put renders every page
 * in the editor's static page list to a JPEG file and collects the paths in pageFiles. It then
 * adds the book to the basket, with the first file as its picture. The static product supplies the
 * code for the size and book code, so it is read only when put runs.
 */
package fenralix.app.newphotobook;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.ixritra.IxriTraCurlActivity;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import util.AppConstants;
import util.AppUtils;
import util.ImageUtil;

/**
 * Photobooks: the book made (product; "Design"; fromCart when opened from the cart, "FromCart"): loadTask draws each
 * spread of the editor's pages into AppConstants.ixritraDir + "data/", puts the book in the member's basket (the
 * cover's spread as its picture) and opens the cart. Back (its button, DispatchClickListener 28) asks whether to stop.
 */
public class IxriTraMakeProductActivity extends BaseActivity {
    /**
     * This is static and shared across screens; put reads its code only after the pages are
     * written.
     */
    public static IxriTraProductInfo product = new IxriTraProductInfo();
    public boolean fromCart;
    public BookInfo design;
    /**
     * put fills this in page order, so index 0 is always the first page's file.
     */
    public final ArrayList<String> pageFiles = new ArrayList<>();
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 28));
        fromCart = getIntent().getBooleanExtra("FromCart", false);
        design = (BookInfo) getIntent().getSerializableExtra("Design");
        // The running task is kept in loadTask; ProductAsyncTask with 26 is the job that calls
        // put.
        loadTask = new ProductAsyncTask(this, 26).execute();
    }

    /** Draws the spreads and puts the book in the basket; off the main thread (ProductAsyncTask 26). */
    public void put() {
        AppUtils.initPaths(this);
        // The data directory must exist before FileOutputStream opens files in it, or every write
        // would throw.
        ImageUtil.ensureDir(AppConstants.ixritraDir + "data/");
        for (int i = 0; i < IxriTraEditActivity.pages.size(); i++) {
            // Names are zero-padded to three digits, so page 7 becomes page007.jpg and names sort
            // in page order up to 999 pages.
            String path = AppConstants.ixritraDir + "data/" + String.format("page%03d.jpg", i);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // Each page is drawn 1600 pixels wide and written as JPEG at quality 95;
                // try-with-resources closes the stream.
                IxriTraEditActivity.pages.get(i).render(1600).compress(Bitmap.CompressFormat.JPEG, 95, out);
                // A path is added only after its page has compressed without an exception.
                pageFiles.add(path);
            } catch (IOException e) {
                e.printStackTrace();
                // The first write failure ends put: later pages are not written and nothing goes
                // into the basket.
                return;
            }
        }
        // Only the last character of the book code is passed on; a code "XY3" passes "3".
        String code = ImageUtil.bookCode(product.code);
        IxriTraCurlActivity.addToBasket(this, ImageUtil.productSize(product.code), code.substring(code.length() - 1), design.id,
                pageFiles.get(0));
    }

    /** Asks whether to go on (fourcut DismissListener 21: stopping goes back to the cart or the design list). */
    @Override
    public void onBackPressed() {
        // The system back key shows the stop question instead of closing the screen.
        IxriTraDesignUpdateActivity.askToStop(this, IxriTraDesignUpdateActivity.STOP_QUESTION, 21);
    }
}
