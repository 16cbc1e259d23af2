/*
 * Draws the finished big print and puts it in the cart. onCreate reads the BigPrintBuilder and
 * photo paths, disables ordering, and starts a task that appends backgrounds, photo frames and
 * icons, in that order, before drawing. onPostExecute stores the drawn file's path, enables
 * ordering and shows a preview. Ordering runs ProductAsyncTask 28, and put() prices and stores the
 * cart entry from print, SizeKey and image.
 */
package fenralix.app.bigprint;

import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import java.util.ArrayList;

import app.book.BackgroundRect;
import app.book.BookLayoutParser;
import app.book.IconRect;
import app.book.ImageFrame;
import dialog.CountDialogState;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.general.OnePageDesignSelectActivity;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;
import fenralix.app.tumbler.ProductDesigns;
import product.BigPrintBuilder;
import util.AppConstants;

/**
 * Big prints: making the product (its type, opened from the cart or not; its loading task). The task draws the
 * print (its layout's background, the photos in its places, its icon); 주문, enabled once it is drawn, puts it in
 * the cart. Back asks whether to stop (CountDialogState, OutputDismissListener's default): stopping goes back to
 * the design choice (or the cart).
 */
public class BigPrintMakeProductActivity extends BaseActivity {
    /**
     * type copies print.sizeIndex.
     */
    public final Product product = new Product();
    /**
     * Comes from the "From_Cart" extra, false when it is absent.
     */
    public boolean fromCart;
    public AsyncTask loadTask;
    public BigPrintBuilder print;
    /** The drawn print. */
    public String image;

    /** The big print made: its Product number (0 A1, 1 A2, 2 A3). */
    public static final class Product {
        public int type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bigprint_edit);
        // Must be present, since the next line reads it.
        print = (BigPrintBuilder) getIntent().getSerializableExtra("BigPrint");
        product.type = print.sizeIndex;
        fromCart = getIntent().getBooleanExtra("From_Cart", false);
        ((android.widget.Button) findViewById(R.id.order_button)).setText("주문");
        findViewById(R.id.order_button).setOnClickListener(v -> addToCart());
        // Stays disabled until drawing ends, so put() never runs with image still null.
        findViewById(R.id.order_button).setEnabled(false);
        // The list built by the edit screen, one path per place.
        ArrayList<String> photos = (ArrayList<String>) getIntent().getSerializableExtra("photos");
        loadTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // The layout file comes from the bigprint layout folder.
                BookLayoutParser layout = new BookLayoutParser(AppConstants.bigprintLayoutDir + print.layoutFile);
                ArrayList<String> files = new ArrayList<>();
                ArrayList<RectF> places = new ArrayList<>();
                for (Object o : layout.backgrounds) {
                    BackgroundRect b = (BackgroundRect) o;
                    OnePageDesignSelectActivity.place(files, places, AppConstants.bigprintBackgroundDir + b.fileName, b.x, b.y, b.width, b.height);
                }
                // Bounded by both counts: with 3 frames and 2 photos, only the first two frames
                // are filled.
                for (int i = 0; i < layout.frames.size() && i < photos.size(); i++) {
                    ImageFrame f = (ImageFrame) layout.frames.get(i);
                    OnePageDesignSelectActivity.place(files, places, photos.get(i), f.x, f.y, f.width, f.height);
                }
                for (Object o : layout.icons) {
                    IconRect icon = (IconRect) o;
                    OnePageDesignSelectActivity.place(files, places, AppConstants.bigprintIconDir + icon.fileName, icon.x, icon.y, icon.width, icon.height);
                }
                // Uses the layout's page size with scale 1; the photo list is passed along too.
                return OnePageDesignSelectActivity.draw(BigPrintMakeProductActivity.this, "bigprint",
                        new float[] {layout.pageWidth, layout.pageHeight}, 1, files, places, photos);
            }

            @Override
            protected void onPostExecute(String drawn) {
                // image is set before ordering is enabled.
                image = drawn;
                findViewById(R.id.order_button).setEnabled(true);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The preview decodes at 1/4 of each side.
                options.inSampleSize = 4;
                ImageView preview = new ImageView(BigPrintMakeProductActivity.this);
                preview.setImageBitmap(BitmapFactory.decodeFile(drawn, options));
                ((android.widget.LinearLayout) findViewById(R.id.photo_container)).addView(preview);
            }
        }.execute();
    }

    /** Asks whether to stop making the print (OutputDismissListener's default: 그만두기 leaves, 계속하기 stays). */
    @Override
    public void onBackPressed() {
        // Back does not leave at once; dialog kind 29 decides.
        CountDialogState.askToStop(this, "대형인화 만들기를 그만두시겠습니까?", 29, new holder.ActivityHolder(this));
    }

    /** Puts the print in the member's basket off the main thread (ProductAsyncTask 28), and opens the cart. */
    public void addToCart() {
        new ProductAsyncTask(this, 28).execute();
    }

    /** Puts the print in the member's basket at the product table's price. */
    public void put() {
        String size = getIntent().getStringExtra("SizeKey");
        // For id "d1" and frame "F2", the code is "LL,d1,F2," with a trailing comma.
        String code = "LL," + print.bookInfo.id + "," + print.frameName + ",";
        // The price comes from the product table row for this code and size.
        ProductDesigns.putInCart(this, print.id, code, image, print, "대형인화 " + size + " " + print.title, size,
                ProductDesigns.price(ProductDesigns.productRow(code, size)));
    }
}
