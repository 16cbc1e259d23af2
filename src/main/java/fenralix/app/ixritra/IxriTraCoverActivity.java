/*
 * Shows a new book's cover and sends the user on. A tap on the title opens InputTextActivity with
 * request 11, and OK opens IxriTraSettingActivity with request 10. The cover shows the typed
 * title, or the book's name while bookMemo is empty, so bookMemo must not be null. Any result
 * other than a title edit ends this screen.
 */
package fenralix.app.ixritra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.book.BookDocument;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * The cover of a new photobook (PHOTO_BOOK): its first photo under its title (the theme's name until one is typed
 * in the title editor). Next goes through the book settings to the page editor.
 */
public class IxriTraCoverActivity extends BaseActivity {
    public BookDocument ixriTra;
    public android.view.View coverLayout;
    public Handler initHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_cover);
        ixriTra = (BookDocument) getIntent().getSerializableExtra("PHOTO_BOOK");
        coverLayout = findViewById(R.id.photo_book_cover_image);
        // once the cover is laid out, its picture loads at its height (ActivityMessageHandler 17, CalendarLoadingTask)
        initHandler = new ActivityMessageHandler(this, 17);
        // An empty message starts the handler's work at once.
        initHandler.sendEmptyMessage(0);
        ((TextView) findViewById(R.id.title_text)).setText(ixriTra.bookMemo.isEmpty() ? ixriTra.bookName : ixriTra.bookMemo);
        findViewById(R.id.title_text).setOnClickListener(v -> {
            Intent intent = new Intent(this, InputTextActivity.class);
            // The editor receives the current title and font so that it opens on them.
            intent.putExtra("title", ixriTra.bookMemo);
            intent.putExtra("font", ixriTra.fontName);
            startActivityForResult(intent, 11);
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            Intent intent = new Intent(this, IxriTraSettingActivity.class);
            intent.putExtra("PHOTO_BOOK", ixriTra);
            // The settings screen receives the book, including any title typed here.
            startActivityForResult(intent, 10);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title typed in the title editor, in its font, goes on the cover.
        if (requestCode == 11) {
            // data is read only on RESULT_OK; a cancelled editor leaves the title and font as they
            // were.
            if (resultCode == RESULT_OK) {
                ixriTra.bookMemo = data.getStringExtra("title");
                ixriTra.fontName = data.getStringExtra("font");
                ((TextView) findViewById(R.id.title_text)).setText(ixriTra.bookMemo);
            }
            // A title edit never closes the cover.
            return;
        }
        // The settings made go with the book to the page editor; leaving the settings another way leaves
        // this cover too.
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, IxriTraCurlActivity.class);
            // The page editor receives the book that the settings screen returned.
            intent.putExtra("PHOTO_BOOK", data.getSerializableExtra("PHOTO_BOOK"));
            startActivity(intent);
        }
        // Every request other than 11 ends here, whatever its result.
        finish();
    }
}
