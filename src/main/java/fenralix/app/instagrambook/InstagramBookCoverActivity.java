/*
 * Reads the book from the instagrambook extra and shows its title for editing. On order, copies
 * the typed title back into that same book, then starts ProductAsyncTask 34 with the book as its
 * only input.
 */
package fenralix.app.instagrambook;

import android.os.Bundle;
import android.widget.EditText;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.photoprint.polaroid.ProductAsyncTask;

/**
 * Instagram book: the cover screen (its theme, the theme's place in the list, and whether it is in use). Its title is
 * typed; 주문 puts the book in the cart (started; ProductAsyncTask 34) and shows the order's summary (dicabook
 * DismissHandler 21, then the theme's download notice, 20), after which the cart opens.
 */
public class InstagramBookCoverActivity extends BaseActivity {
    /**
     * Set true on order just before the task starts; nothing here sets it back.
     */
    public boolean started;
    public ThemeInfo theme = new ThemeInfo();
    public final State state = new State();

    /** Where the screen stands in its theme list. */
    public static final class State {
        public int index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instagrambook_cover);
        InstagramBook book = (InstagramBook) getIntent().getSerializableExtra("instagrambook");
        theme = book.theme;
        state.index = book.index;
        EditText title = findViewById(R.id.cover_title);
        title.setText(book.title);
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_order).setOnClickListener(v -> {
            // The title is read at tap time, so edits made after the screen opened are included.
            book.title = title.getText().toString();
            started = true;
            ProductAsyncTask task = new ProductAsyncTask(this, 34);
            task.input = new Object[] {book};
            task.execute();
        });
    }
}
