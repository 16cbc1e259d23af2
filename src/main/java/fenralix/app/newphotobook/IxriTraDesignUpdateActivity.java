/*
 * Prepares a chosen design for editing. A background task downloads each layout and background
 * that is not already on the device, builds one IxriTraSession per spread into the editor's shared
 * static pages list, and sums their photo places. When the task finishes, it clears the picked
 * bookmarks and opens the photo picker for that many photos. An OK result opens the editor, and
 * any result closes this screen. The static product is rebuilt on every create and read by the
 * task.
 */
package fenralix.app.newphotobook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;

import app.book.BackgroundPart;
import app.book.BookMarkList;
import app.book.PageLayoutParser;
import app.delivery.ConfirmDialog;
import app.delivery.DispatchClickListener;
import download.FileDownloader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.dicabook.simplebook.ActionRunnable;
import fenralix.app.fourcut.DismissListener;
import util.AppConstants;
import util.AppUtils;

/**
 * Photobooks: the chosen design's files (product, productName; "Design"), fetched by loadTask from ixritra_s8 on the
 * server; its spreads become the editor's pages (IxriTraEditActivity.pages) and as many photos as they have places
 * are asked for (request 1); the picked photos go to the editor. Back (its button, DispatchClickListener 27) asks
 * whether to stop.
 */
public class IxriTraDesignUpdateActivity extends BaseActivity {
    static final String STOP_QUESTION = "포토북 만들기를 그만두시겠습니까?";
    public static final String FILES_URL = "https://app100.photo-print.example//download/ixritra_s8/";
    /**
     * Shared static field; both the task and the result handler read code and unit from it.
     */
    public static IxriTraProductInfo product = new IxriTraProductInfo();
    public String productName = "";
    public BookInfo design;
    public AsyncTask loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, 27));
        product = new IxriTraProductInfo();
        product.code = getIntent().getIntExtra("Product", 3);
        productName = getIntent().getStringExtra("Product_Name");
        design = (BookInfo) getIntent().getSerializableExtra("Design");
        loadTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                AppUtils.initPaths(IxriTraDesignUpdateActivity.this);
                // Emptied first so that spreads from an earlier book never mix with this one.
                IxriTraEditActivity.pages.clear();
                int places = 0;
                // Alternative layouts are only downloaded and sized here; they are not added as
                // spreads.
                for (Object layout : design.designs) {
                    fetchLayout((DesignResult) layout);
                }
                for (int i = 0; i < design.pages.size(); i++) {
                    fetchLayout((DesignResult) design.pages.get(i));
                    // Type 1 marks the cover and 0 an inner spread. places sums every spread's
                    // places; for example, spreads of 1, 4 and 4 give 13.
                    IxriTraSession spread = new IxriTraSession(i == 0 ? 1 : 0, ((DesignResult) design.pages.get(i)).layoutFile, product.unit);
                    IxriTraEditActivity.pages.add(spread);
                    places += spread.bookItems.size();
                }
                return places;
            }

            @Override
            protected void onPostExecute(Integer places) {
                // Cleared so the picker starts with no picks; the editor later reads the new picks
                // from this same list.
                BookMarkList.bookmarks.clear();
                Intent intent = new Intent();
                // selection's photo screen for this book
                intent.setClassName(IxriTraDesignUpdateActivity.this, "fenralix.app.newphotobook.IxriTraSelectImageActivity");
                intent.putExtra("IMG_COUNT", places);
                intent.putExtra("Product", product.code);
                // the smallest photo a place takes: the first spread's first frame
                android.graphics.PointF frame = IxriTraEditActivity.pages.get(0).pageLayouts.get(0);
                intent.putExtra("MIN_WIDTH", (int) (frame.x * product.unit)).putExtra("MIN_HEIGHT", (int) (frame.y * product.unit));
                startActivityForResult(intent, 1);
            }
        }.execute();
    }

    /** Asks whether to go on (fourcut DismissListener 18: stopping goes back to the design list). */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; listener kind 18 acts on the answer.
        askToStop(this, STOP_QUESTION, 18);
    }

    /** The stop question of a making screen's back press (계속하기 keeps the screen); fourcut DismissListener of kind acts on the answer. */
    public static void askToStop(BaseActivity activity, String message, int kind) {
        ConfirmDialog dialog = new ConfirmDialog(activity, message, "계속하기", "그만두기");
        // The listener of the given kind receives the dialog together with an ActionRunnable 0 on
        // this activity.
        dialog.setOnDismissListener(new DismissListener(kind, new ActionRunnable(activity, 0), dialog));
        dialog.show();
    }

    /** Downloads a spread layout and its backgrounds that are not on the device yet; the layout's size goes into it. */
    static void fetchLayout(DesignResult layout) {
        // The layout file must be on the device before PageLayoutParser reads it from the layout
        // directory.
        fetch("layout/", AppConstants.ixritraLayoutDir, layout.layoutFile);
        PageLayoutParser parser = new PageLayoutParser(AppConstants.ixritraLayoutDir + layout.layoutFile);
        for (Object part : parser.backgrounds) {
            fetch("background/", AppConstants.ixritraBackgroundDir, ((BackgroundPart) part).fileName);
        }
        // The cast truncates the parsed page size to whole numbers.
        layout.sizeW = (int) parser.pageWidth;
        layout.sizeH = (int) parser.pageHeight;
    }

    /** Downloads a design file (kind: the server folder) that is not on the device yet. */
    static void fetch(String kind, String dir, String name) {
        // Only a missing file is downloaded; an existing file with the same name is reused as it
        // is.
        if (!new File(dir + name).exists()) {
            FileDownloader.save(dir, name, FILES_URL + kind + name);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK from request 1 opens the editor; the screen finishes in every case, so
        // cancelling the picker also leaves it.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Intent intent = new Intent(this, IxriTraEditActivity.class);
            intent.putExtra("Product", product.code);
            intent.putExtra("Product_Name", productName);
            intent.putExtra("Design", design);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
        finish();
    }
}
