/*
 * Prepares a dica book between the settings screen and the photo pick. A background task builds
 * one DicaBookPage per entry in the design's pages, applies the chosen option, and adds up their
 * photo places. The pick screen then opens with that count, the product, and the first frame's
 * size as the smallest accepted photo. When the pick returns OK, the make screen opens with the
 * design and pages. Subclasses change the screens, back kind and stop listener through the
 * overridable methods.
 */
package fenralix.app.dicabook;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.BookMarkList;
import app.delivery.ConfirmDialog;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * Fetches a dica book design's page layouts (a DicaBookPage for each of the design's pages) with
 * a progress screen, then asks for as many photos as its frames (request 1); the picked photos go to the make screen.
 * Back (its button, DispatchClickListener backKind()) asks whether to stop.
 */
public class DicaBookDesignUpdateActivity extends BaseActivity {
    public BookInfo design;
    public String option;
    /**
     * Filled on the worker thread and read on the main thread only from onPostExecute on, then
     * passed whole as the "pages" extra.
     */
    public final ArrayList<DicaBookPage> pages = new ArrayList<>();
    public AsyncTask<Void, Void, Integer> loadTask;

    /** The photo pick of this kind of book. */
    public Class<?> selectScreen() {
        return DicaBookSelectImageActivity.class;
    }

    public Class<?> makeScreen() {
        return DicaBookMakeProductActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, backKind()));
        design = (BookInfo) getIntent().getSerializableExtra("designInfo");
        option = getIntent().getStringExtra("option");
        loadTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Paths are set up on the worker thread before any page is built.
                util.AppUtils.initPaths(DicaBookDesignUpdateActivity.this);
                int count = 0;
                for (int i = 0; i < design.pages.size(); i++) {
                    DicaBookPage page = new DicaBookPage(i, design);
                    page.setDesign(((DesignResult) design.pages.get(i)).designId, option);
                    pages.add(page);
                    // Each page adds its number of photo places: pages with 4 and 2 places give an
                    // IMG_COUNT of 6.
                    count += page.photos.size();
                }
                return count;
            }

            @Override
            protected void onPostExecute(Integer count) {
                // Clears the static pick list so photos from an earlier book do not count toward
                // this one.
                BookMarkList.bookmarks.clear();
                Intent intent = new Intent(DicaBookDesignUpdateActivity.this, selectScreen());
                intent.putExtra("IMG_COUNT", count);
                // productCode must be numeric text for parseInt; the design list sets it from its
                // int Product extra.
                intent.putExtra("Product", Integer.parseInt(design.productCode));
                // the smallest photo a place takes: the first frame's size (layout units, 100 a printed inch)
                fenralix.app.output.PageSize frame = (fenralix.app.output.PageSize) pages.get(0).sizes.get(0);
                // The casts drop any fraction: a frame 350.7 wide asks for a minimum width of 350.
                intent.putExtra("MIN_WIDTH", (int) frame.width).putExtra("MIN_HEIGHT", (int) frame.height);
                // Request code 1 is the one onActivityResult checks below.
                startActivityForResult(intent, 1);
            }
        };
        loadTask.execute();
    }

    /** The back button's DispatchClickListener kind: 13 (the pro book's 15, the simple book's 17). */
    protected int backKind() {
        return 13;
    }

    /** Acts on the stop question: DialogDismissHandler 27 (the pro book's dicabook DismissHandler 5, the simple book's 9). */
    protected DialogInterface.OnDismissListener stopListener() {
        return new DialogDismissHandler(this, 27);
    }

    @Override
    public void onBackPressed() {
        askToStop(this, stopListener());
    }

    /** The dica books' stop question: 그만두기 (confirm) goes back to the design list, the load cancelled; 계속하기 stays. */
    public static void askToStop(Activity activity, DialogInterface.OnDismissListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(activity, "포토북 만들기를 그만두시겠습니까?", "그만두기", "계속하기");
        dialog.setOnDismissListener(listener);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, makeScreen());
            intent.putExtra("designInfo", design);
            intent.putExtra("pages", pages);
            startActivity(intent);
        }
        // finish runs for every result, cancel included, so leaving the pick without OK also
        // leaves this screen.
        finish();
    }
}
