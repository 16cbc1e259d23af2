/*
 * Runs load in an AsyncTask while a progress layout shows. On success it stores the document and
 * its built pages in KidsBookEditActivity's static fields, starts that screen and finishes, so the
 * editor replaces this one. A null result or a cancelled task leaves the progress screen up. Back
 * asks before leaving, through ConfirmDialog2 and DismissHandler 29.
 */
package fenralix.app.kidsgom;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONObject;

import app.delivery.ConfirmDialog2;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;
import util.AppConstants;
import util.AppUtils;

/**
 * Makes the picture book: fetches the product's template pages with the first page's pictures, and the child's texts
 * written in the kids app (by the member's kidsgomkey), lays out the pages (BookDocument.buildPages) and opens the editor.
 */
public class KidsBookMakeProductActivity extends BaseActivity {
    /**
     * These are the template pages fetched for each product, each saved as the name plus ".xml" in
     * that product's template folder.
     */
    public static final String[] PAGES = {"first", "prolog", "last", "page1", "page2", "page3", "page4"};
    public int product;
    public AsyncTask<Void, Void, BookDocument> loadTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        product = getIntent().getIntExtra("Product", 1);
        loadTask = new AsyncTask<Void, Void, BookDocument>() {
            @Override
            protected BookDocument doInBackground(Void... params) {
                return load(KidsBookMakeProductActivity.this, product);
            }

            @Override
            protected void onPostExecute(BookDocument document) {
                // A cancelled task or a failed load returns early, so no screen opens.
                if (isCancelled() || document == null) {
                    return;
                }
                KidsBookEditActivity.document = document;
                // The document is stored before buildPages runs here on the main thread with this
                // activity as its context.
                KidsBookEditActivity.layouts = document.buildPages(KidsBookMakeProductActivity.this);
                Intent intent = new Intent(KidsBookMakeProductActivity.this, KidsBookEditActivity.class);
                intent.putExtra("Product", product);
                startActivity(intent);
                finish();
            }
        };
        loadTask.execute();
    }

    /**
     * The book document of the product (1 hard, 2 soft cover: its template type) with the child's texts; null when they
     * can't be had.
     */
    public static BookDocument load(android.content.Context context, int product) {
        // Paths are set up first, because kidsgomDir is part of every file path below.
        AppUtils.initPaths(context);
        String base = "https://cdn.photoprint.example//download/kidsgom/";
        for (String page : PAGES) {
            String path = AppConstants.kidsgomDir + "template" + product + "/" + page + ".xml";
            // Files already on the device are kept and only missing ones are fetched, so once
            // every file exists a later run downloads nothing.
            if (!new java.io.File(path).exists()) {
                AppUtils.download(base + "template" + product + "/" + page + ".xml", path);
            }
        }
        // The first page is parsed only after its XML is in place, and only its images are fetched
        // here.
        for (app.book.IconEntry image : new PageLayout(PageLayout.FIRST, product, null).imageFiles) {
            String path = AppConstants.kidsgomDir + "template" + product + "/" + image.fileName;
            if (!new java.io.File(path).exists()) {
                AppUtils.download(base + "template" + product + "/" + image.fileName, path);
            }
        }
        // Any failure while reading the key, fetching or parsing the JSON returns null. The
        // template downloads above sit outside this try.
        try {
            String key = AppUtils.getPrefString(context, "kidsgomkey");
            JSONObject json = new JSONObject(AppUtils.httpGet(base + "book/" + key + ".json"));
            BookDocument document = new BookDocument();
            document.templateType = product;
            // optString gives "" for a missing field, so an absent title, name or date becomes an
            // empty string, never null.
            document.title = json.optString("title");
            document.writerName = json.optString("writer");
            document.momName = json.optString("mom");
            document.startDate = json.optString("start");
            document.endDate = json.optString("end");
            // getJSONArray throws when "items" is missing, so a book without items returns null.
            JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                BookItem2 text = new BookItem2();
                text.richText = item.optString("rich");
                text.plainText = item.optString("plain");
                // optInt gives 0 for a missing side or image number.
                text.side = item.optInt("side");
                text.imageNumber = item.optInt("image");
                document.textItems.add(text);
            }
            return document;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "키즈북 만들기를 그만두시겠습니까?");
        dialog.setOnDismissListener(new DismissHandler(this, 29));
        dialog.show();
    }
}
