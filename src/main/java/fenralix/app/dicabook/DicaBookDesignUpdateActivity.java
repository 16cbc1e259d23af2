package fenralix.app.dicabook;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;

import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;

/**
 * Fetches a dica book design's page layouts (a DicaBookPage for each of the design's pages) with
 * a progress screen, then asks for as many photos as its frames (request 1); the picked photos go to the make screen.
 */
public class DicaBookDesignUpdateActivity extends BaseActivity {
    public BookInfo design;
    public String option;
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
        setContentView(R.layout.activity_progress);
        design = (BookInfo) getIntent().getSerializableExtra("designInfo");
        option = getIntent().getStringExtra("option");
        loadTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                util.AppUtils.initPaths(DicaBookDesignUpdateActivity.this);
                int count = 0;
                for (int i = 0; i < design.pages.size(); i++) {
                    DicaBookPage page = new DicaBookPage(i, design);
                    page.setDesign(((DesignResult) design.pages.get(i)).designId, option);
                    pages.add(page);
                    count += page.photos.size();
                }
                return count;
            }

            @Override
            protected void onPostExecute(Integer count) {
                BookMarkList.bookmarks.clear();
                Intent intent = new Intent(DicaBookDesignUpdateActivity.this, selectScreen());
                intent.putExtra("IMG_COUNT", count);
                intent.putExtra("Product", Integer.parseInt(design.productCode));
                startActivityForResult(intent, 1);
            }
        };
        loadTask.execute();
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
        finish();
    }
}
