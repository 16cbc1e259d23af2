/*
 * Prepares an output product before photo picking. A background task downloads each style
 * background into the page's background folder, reads the design's layout into page, and returns
 * how many photos are needed. The result opens the duplicate-image picker with that count and the
 * first frame's size as the minimum, for request 1. When the picker returns OK the make screen
 * opens with the same product, and this screen finishes either way.
 */
package fenralix.app.output;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.newphotobook.IxriTraDesignUpdateActivity;
import util.AppUtils;

/**
 * Fetches the chosen output design's layout (and the product's style backgrounds) with a progress screen, then asks
 * for the photos; the picked photos go to the make screen (request 1). Back (its button) asks whether to stop.
 */
public class OutputDesignUpdateActivity extends BaseActivity {
    static final String STOP_QUESTION = "만들기를 그만두시겠습니까?";
    public OutputProduct product;
    /**
     * Set on the UI thread from the task's result: frames per page times sides.
     */
    public int photoCount;
    /** The design's page once its layout is read (its first frame gives the picker's smallest photo). */
    public PrintPage page;
    public AsyncTask<Void, Void, Integer> loadTask;

    /** The product made from a design of the list: the design's id and every design and style of the product. */
    public static OutputProduct productOf(OutputDesignSelectActivity list, BookInfo design) {
        OutputProduct product = new OutputProduct();
        product.productCode = list.productCode;
        product.bookInfo = design;
        product.singleSided = list.productCode != 21;
        for (Object item : list.designs) {
            product.designs.add((DesignResult) ((BookInfo) item).images.get(0));
        }
        for (String style : list.styles) {
            DesignResult result = new DesignResult();
            result.designId = style;
            product.styles.add(result);
        }
        return product;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        product = (OutputProduct) getIntent().getSerializableExtra("Product");
        Context context = this;
        loadTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                AppUtils.initPaths(context);
                for (DesignResult style : product.styles) {
                    // A page is made for each style only to get backgroundDir, the folder the
                    // presenter later reads backgrounds from.
                    PrintPage page = new PrintPage(0, 0, product.bookInfo, false);
                    AppUtils.download("https://cdn.photoprint.example//download/output/background/" + style.designId,
                            page.backgroundDir() + style.designId);
                }
                page = new PrintPage(0, 0, product.bookInfo, false);
                page.setDesign(product.bookInfo.id, "");
                // e.g. 3 frames on a single-sided poster give 3 photos, while a postcard with 2
                // frames gives 4.
                return page.sizes.size() * (product.singleSided ? 1 : 2);
            }

            @Override
            protected void onPostExecute(Integer count) {
                photoCount = count;
                // Bookmarks are cleared before the picker starts, so only photos picked this time
                // reach the make screen, which reads them in order.
                BookMarkList.bookmarks.clear();
                Intent intent = new Intent(context, OutputSelectDuplicationImageActivity.class);
                intent.putExtra("Product", product.productCode);
                intent.putExtra("IMG_COUNT", count);
                // The first frame's width and height become the picker's minimum, so page.sizes
                // must hold at least one frame here.
                PageSize frame = (PageSize) page.sizes.get(0);
                intent.putExtra("MIN_WIDTH", (int) frame.width).putExtra("MIN_HEIGHT", (int) frame.height);
                startActivityForResult(intent, 1);
            }
        };
        loadTask.execute();
    }

    /** Asks whether to stop (fourcut DismissListener 24: 그만두기 goes back to the design list, the load cancelled). */
    @Override
    public void onBackPressed() {
        IxriTraDesignUpdateActivity.askToStop(this, STOP_QUESTION, 24);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, OutputMakeProductActivity.class);
            intent.putExtra("Product", product);
            startActivity(intent);
        }
        // finish() runs for any result, so cancelling the picker also closes this screen.
        finish();
    }
}
