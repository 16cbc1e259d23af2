/*
 * Shows the book's pages for reordering and records the swaps instead of applying them at once.
 * onCreate reads the book, creates three main-looper handlers on PageLoadHandler with modes 0 to
 * 2, and starts with layoutHandler. pageLoaded makes each picture tappable and counts it. pick
 * swaps two views on screen and logs the pair, and OK replays the log on both the editor's static
 * bookPages and the book's pages, so the two lists must start in the same order.
 */
package fenralix.app.ixritra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;

import app.book.BookDocument;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * The pages of the book being edited (PHOTO_BOOK) as pictures; two taps on inner pages swap them in the list. OK
 * gives the book (and the editor's pages) the new order; back leaves it as it was.
 */
public class IxriTraPageManageActivity extends BaseActivity {
    public BookDocument ixriTra;
    public LinearLayout pageContainer;
    public Handler layoutHandler;
    public Handler loadHandler;
    public Handler progressHandler;
    public Handler progressTimer;
    /** The pages whose pictures are being made. */
    public final ArrayList<Integer> pageViews = new ArrayList<>();
    /** How many page pictures are made. */
    public int loaded = 0;
    /** The page tapped first, or -1. */
    public int picked = -1;
    /** The swaps made in the list (page pairs), in order, for OK to make in the book. */
    public final ArrayList<int[]> swaps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_page_manage);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        pageContainer = findViewById(R.id.layout_page_list);
        layoutHandler = new Handler(Looper.getMainLooper(), new PageLoadHandler(this, 0));
        progressHandler = new Handler(Looper.getMainLooper(), new PageLoadHandler(this, 1));
        // progressTimer is the same handler as progressHandler.
        progressTimer = progressHandler;
        loadHandler = new Handler(Looper.getMainLooper(), new PageLoadHandler(this, 2));
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // Swaps are replayed in tap order on both lists, so index i names the same page in
            // each.
            for (int[] swap : swaps) {
                Collections.swap(IxriTraCurlActivity.bookPages, swap[0], swap[1]);
                Collections.swap(ixriTra.pages, swap[0], swap[1]);
            }
            // The result data is this activity's own starting intent.
            setResult(RESULT_OK, getIntent());
            finish();
        });
        layoutHandler.sendEmptyMessage(0);
    }

    /** A page picture is made: it can be tapped, and the count goes on. */
    public void pageLoaded(View page, int index) {
        page.setTag(index);
        page.setOnClickListener(v -> pick((Integer) v.getTag()));
        // The count is pre-incremented, so the first picture reports 1.
        progressHandler.sendEmptyMessage(++loaded);
    }

    /** The second of two inner pages tapped changes places with the first. */
    void pick(int index) {
        // The first two pages and the last one cannot be picked. With 10 pages, only indexes 2 to
        // 8 respond.
        if (index < 2 || index >= IxriTraCurlActivity.bookPages.size() - 1) {
            return;
        }
        if (picked < 0) {
            picked = index;
            pageContainer.getChildAt(index).setAlpha(0.5f);
            return;
        }
        swaps.add(new int[]{picked, index});
        // The two views trade places in the container, and their tags are swapped so that a later
        // tap reports each page's new position.
        View first = pageContainer.getChildAt(picked);
        View second = pageContainer.getChildAt(index);
        first.setAlpha(1f);
        pageContainer.removeView(first);
        pageContainer.addView(first, index);
        pageContainer.removeView(second);
        pageContainer.addView(second, picked);
        first.setTag(index);
        second.setTag(picked);
        picked = -1;
    }
}
