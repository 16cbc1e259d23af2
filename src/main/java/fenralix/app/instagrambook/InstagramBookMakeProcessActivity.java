/*
 * Builds a new book from the theme, POS and Cover extras, fills its pages on a background task and
 * hands it to the preview screen. The background step loads PhotoRepository only when it is empty
 * and takes photos from the start of its list, up to PAGES. onPostExecute starts
 * InstagramBookCurlActivity with the book and finishes this screen. Back does not leave directly
 * but opens a confirmation handled by DismissHandler 24.
 */
package fenralix.app.instagrambook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;

import app.delivery.ConfirmDialog2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;
import fenralix.app.photoprint.PhotoRepository;

/**
 * Instagram book: making the book (the task that makes it) of the theme ("theme", "POS", "Cover"): its pages take
 * the newest photos (the account's feed is not rebuilt: the device's photos stand in for it), then the book opens in
 * the page-turning preview. Back asks whether to cancel (dicabook DismissHandler 24).
 */
public class InstagramBookMakeProcessActivity extends BaseActivity {
    /** The pages of a book. */
    public static final int PAGES = 20;
    public AsyncTask task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ((TextView) findViewById(R.id.title_text)).setText("인스타그램북을 만들고 있습니다.");
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        InstagramBook book = new InstagramBook();
        book.theme = (ThemeInfo) getIntent().getSerializableExtra("theme");
        book.index = getIntent().getIntExtra("POS", 0);
        // Cover is 1 when the extra is missing.
        book.cover = getIntent().getIntExtra("Cover", 1);
        task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // A filled repository is used as it is; load runs here on the background thread.
                if (PhotoRepository.photos.isEmpty()) {
                    PhotoRepository.load(InstagramBookMakeProcessActivity.this);
                }
                // Fewer device photos than PAGES give a shorter book, e.g. 12 photos make 12
                // pages, and none give a book with no pages.
                for (int i = 0; i < PhotoRepository.photos.size() && i < PAGES; i++) {
                    book.photos.add(PhotoRepository.photos.get(i).path);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                startActivity(new Intent(InstagramBookMakeProcessActivity.this, InstagramBookCurlActivity.class).putExtra("instagrambook", book));
                // Finishing here means back on the preview does not return to this screen.
                finish();
            }
        }.execute();
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "인스타그램북 만들기를 취소하시겠습니까?");
        dialog.setOnDismissListener(new DismissHandler(this, 24));
        dialog.show();
    }
}
