package fenralix.app.dicabook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.BookMark;
import app.book.BookMarkList;
import app.delivery.DispatchClickListener;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.listeners.DialogDismissHandler;
import fenralix.app.photoprint.PhotoInfo;
import fenralix.app.photoprint.PhotoRepository;

/**
 * Puts the picked photos into the dica book's pages, each in the frame of its pick's place (the pick screens have one
 * row of places, one a frame of the book in page order: a bookmark's startX is 0, its startY the place), then opens
 * the editor. Back (its button, DispatchClickListener backKind()) asks whether to stop.
 */
public class DicaBookMakeProductActivity extends BaseActivity {
    public BookInfo design;
    public ArrayList<DicaBookPage> pages;
    public boolean fromCart;
    public AsyncTask<Void, Void, Void> makeTask;
    public AsyncTask<Void, Void, Void> loadTask;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_progress);
        findViewById(R.id.btn_back).setOnClickListener(new DispatchClickListener(this, backKind()));
        design = (BookInfo) getIntent().getSerializableExtra("designInfo");
        pages = (ArrayList<DicaBookPage>) getIntent().getSerializableExtra("pages");
        fromCart = getIntent().getBooleanExtra("From_Cart", false);
        makeTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                fill(pages, BookMarkList.bookmarks);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                DicaBookEditActivity.pages.clear();
                DicaBookEditActivity.pages.addAll(pages);
                Intent intent = new Intent(DicaBookMakeProductActivity.this, DicaBookEditActivity.class);
                intent.putExtra("designInfo", design);
                startActivity(intent);
                finish();
            }
        };
        loadTask = makeTask;
        makeTask.execute();
    }

    /** The back button's DispatchClickListener kind: 14 (the pro book's 16, the simple book's 18). */
    protected int backKind() {
        return 14;
    }

    /** Acts on the stop question: DialogDismissHandler's default (29; the pro book's dicabook DismissHandler 6, the simple book's 10). */
    protected DialogInterface.OnDismissListener stopListener() {
        return new DialogDismissHandler(this, 29);
    }

    @Override
    public void onBackPressed() {
        DicaBookDesignUpdateActivity.askToStop(this, stopListener());
    }

    /** Places each bookmarked gallery photo in the frame its pick's place (startY) counts to through the pages. */
    public static void fill(ArrayList<DicaBookPage> pages, ArrayList bookmarks) {
        for (Object item : bookmarks) {
            int page = 0;
            int frame = ((BookMark) item).startY;
            while (page < pages.size() && frame >= pages.get(page).photos.size()) {
                frame -= pages.get(page).photos.size();
                page++;
            }
            if (page >= pages.size()) {
                return;
            }
            PhotoInfo photo = PhotoRepository.findPhoto(((BookMark) item).bookId);
            if (photo != null) {
                pages.get(page).photos.set(frame, new PhotoSlot(photo.path, photo.width, photo.height, photo.orientation));
            }
        }
    }
}
