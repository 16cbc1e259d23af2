/*
 * Sits between the design choice and the canvas editor behind a progress screen. A background task
 * works out the picked photos from the layout. When it finishes, the editor opens with every
 * incoming extra plus the photos, and this screen closes. The back button and the back key both
 * lead to the stop question.
 */
package fenralix.app.canvas;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.Book;
import app.delivery.ConfirmDialog;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.photoprint.FramePrints;
import fenralix.app.photoprint.id.PhotoInfo;

/**
 * Canvas frames: making the product (its type, the Product extra): loadTask places the picked photos in the design's
 * frames ("design", "layout"), then opens the editor. Back (its button, DispatchClickListener 12) asks whether to stop
 * (DialogDismissHandler 25 goes back to the design choice).
 */
public class CanvasFrameMakeProductActivity extends BaseActivity {
    /**
     * Holds the product type from the Product extra, which is 0 when the extra is missing.
     */
    public final Product product = new Product();
    public AsyncTask loadTask;

    /** The canvas product made. */
    public static final class Product {
        public int productType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 12));
        product.productType = getIntent().getIntExtra("Product", 0);
        Book layout = (Book) getIntent().getSerializableExtra("layout");
        loadTask = new AsyncTask<Void, Void, ArrayList<PhotoInfo>>() {
            @Override
            protected ArrayList<PhotoInfo> doInBackground(Void... params) {
                // Runs off the main thread; the layout was read from the intent before the task
                // started.
                return FramePrints.picked(layout);
            }

            @Override
            protected void onPostExecute(ArrayList<PhotoInfo> photos) {
                Intent intent = new Intent(CanvasFrameMakeProductActivity.this, CanvasFrameEditActivity.class);
                // Copies design, layout and Product from the incoming intent, so the editor gets
                // the same values this screen was opened with.
                intent.putExtras(getIntent());
                intent.putExtra("photos", photos);
                startActivity(intent);
                // Closing here keeps the progress screen out of the back stack once the editor is
                // showing.
                finish();
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        // DialogDismissHandler 25 receives every dismiss of this dialog, whichever button closed
        // it.
        ConfirmDialog dialog = new ConfirmDialog(this, "캔버스액자 만들기를 그만두시겠습니까?", "그만두기", "계속하기");
        dialog.setOnDismissListener(new DialogDismissHandler(this, 25));
        dialog.show();
    }
}
