/*
 * Builds the editor's pages off the main thread. The background task looks up the product's price
 * by its code and size, stores it on bookInfo, then fills frames from BookMarkList through
 * makePages. On the UI thread the result replaces OutputEditActivity.pages, the editor opens with
 * the same product, and this screen finishes. Back asks the stop question through CountDialogState
 * with a CartDialogListener of kind 0.
 */
package fenralix.app.output;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import dialog.CountDialogState;
import fenralix.app.dicabook.PhotoSlot;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;
import fenralix.app.tumbler.ProductDesigns;

/**
 * Makes the output product's pages from the design and the picked photos (one page, or front and back for a
 * postcard; photos fill the frames in the order picked), with its price from the product table, then opens the
 * editor. Back (its button) asks whether to stop.
 */
public class OutputMakeProductActivity extends BaseActivity {
    public OutputProduct product;
    public boolean fromCart;
    public AsyncTask<Void, Void, ArrayList<PrintPage>> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        product = (OutputProduct) getIntent().getSerializableExtra("Product");
        fromCart = getIntent().getBooleanExtra("From_Cart", false);
        Context context = this;
        loadTask = new AsyncTask<Void, Void, ArrayList<PrintPage>>() {
            @Override
            protected ArrayList<PrintPage> doInBackground(Void... params) {
                // The price must be set before the editor opens, because putInCart later reads
                // bookInfo.price.
                product.bookInfo.price = ProductDesigns.price(ProductDesigns.productRow(OutputEditActivity.code(product),
                        OutputEditActivity.size(product)));
                return makePages(product, BookMarkList.bookmarks);
            }

            @Override
            protected void onPostExecute(ArrayList<PrintPage> pages) {
                // The shared list is cleared rather than appended to, so pages from an earlier
                // product never mix in.
                OutputEditActivity.pages.clear();
                OutputEditActivity.pages.addAll(pages);
                Intent intent = new Intent(context, OutputEditActivity.class);
                intent.putExtra("Product", product);
                startActivity(intent);
                finish();
            }
        };
        loadTask.execute();
    }

    /** Asks whether to stop (OutputDismissListener 0: 그만두기 goes back to the cart or the design list). */
    @Override
    public void onBackPressed() {
        CountDialogState.askToStop(this, OutputDesignUpdateActivity.STOP_QUESTION, 0, new CartDialogListener(this, 0));
    }

    /** The product's pages with the photos of the bookmarks (gallery photos) in their frames, in order. */
    public static ArrayList<PrintPage> makePages(OutputProduct product, ArrayList bookmarks) {
        ArrayList<PrintPage> pages = new ArrayList<>();
        // next runs across both pages, so on a postcard the front takes the first photos and the
        // back continues where the front stopped.
        int next = 0;
        for (int i = 0; i < (product.singleSided ? 1 : 2); i++) {
            PrintPage page = new PrintPage(i, i, product.bookInfo, false);
            page.setDesign(product.bookInfo.id, "");
            // Filling stops at whichever runs out first; e.g. 3 frames and 2 photos leave the
            // third slot as it was, and extra photos are ignored.
            for (int slot = 0; slot < page.slots.size() && next < bookmarks.size(); slot++) {
                PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) bookmarks.get(next++)).bookId);
                // A bookmark whose photo is not found still uses up its turn, leaving that frame
                // unchanged.
                if (photo != null) {
                    page.slots.set(slot, new PhotoSlot(photo.path, photo.width, photo.height, photo.orientation));
                }
            }
            pages.add(page);
        }
        return pages;
    }
}
