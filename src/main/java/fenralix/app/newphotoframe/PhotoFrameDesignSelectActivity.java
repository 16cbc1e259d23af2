/*
 * Lists frame designs for one product. onCreate reads the product number and posts a message to an
 * ActivityMessageHandler, which drives the loading later. loadDesigns fetches a JSON list over
 * HTTP and keeps the entries whose product matches, and showDesigns adds one row per design.
 * Choosing a row clears the shared bookmarks and opens the photo picker for exactly one photo at
 * the design's minimum size.
 */
package fenralix.app.newphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.book.BookMarkList;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;
import fenralix.app.photoframe.PhotoFrameInfo;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import util.AppUtils;

/**
 * Line and panel frames: design choice (Product extra). Once the screen has its width the product's designs load
 * (ActivityMessageHandler 7, DesignSelectHost 28); a design asks for its photo (PhotoFrameSelectImageActivity) or
 * shows its detail (an outside frame).
 */
public class PhotoFrameDesignSelectActivity extends BaseActivity {
    /**
     * One list serves all products; loadDesigns does the filtering by product.
     */
    public static final String LIST_URL = "https://cdn.photoprint.example//download/lineframe/list.json";
    public Handler initHandler;
    public int product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoframe_main);
        // Product 1 is used when the extra is missing.
        product = getIntent().getIntExtra("Product", 1);
        ((TextView) findViewById(R.id.tvParentTitle)).setText("액자 디자인 선택");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        initHandler = new ActivityMessageHandler(this, 7);
        // The empty message 0 is handled on a later pass of the main looper, after onCreate has
        // returned.
        initHandler.sendEmptyMessage(0);
    }

    /** The server's designs of the product. */
    public static ArrayList<PhotoFrameInfo> loadDesigns(int product) {
        ArrayList<PhotoFrameInfo> designs = new ArrayList<>();
        try {
            // The response must be a JSON object holding a designs array, or a JSONException ends
            // the load with an empty list.
            JSONArray list = new JSONObject(AppUtils.httpGet(LIST_URL)).getJSONArray("designs");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                // Entries for other products are skipped.
                if (item.getInt("product") != product) {
                    continue;
                }
                PhotoFrameInfo design = new PhotoFrameInfo();
                design.title = item.getString("title");
                design.sizeCode = item.getString("size");
                design.contentCode = item.getString("content");
                // Any missing key or wrong type throws JSONException and ends the whole loop:
                // designs parsed so far are still returned, and later ones are lost.
                design.minWidth = item.getInt("min_width");
                design.minHeight = item.getInt("min_height");
                JSONArray options = item.getJSONArray("options");
                // options copies the JSON string array in its original order.
                design.options = new String[options.length()];
                for (int j = 0; j < options.length(); j++) {
                    design.options[j] = options.getString(j);
                }
                designs.add(design);
            }
        } catch (org.json.JSONException e) {
            e.printStackTrace();
        }
        return designs;
    }

    /** One row a design: its photo is asked for (one, at least the design's size), or its detail shown. */
    public void showDesigns(ArrayList designs) {
        for (Object item : designs) {
            PhotoFrameInfo design = (PhotoFrameInfo) item;
            PhotoFrameSelectActivity.addRow(this, findViewById(R.id.row_list), design, "OutsideFrame", v -> {
                // The static bookmark list is emptied each time a design is chosen, before the
                // picker starts.
                BookMarkList.bookmarks.clear();
                // IMG_COUNT 1 asks for a single photo; MIN_WIDTH and MIN_HEIGHT carry the design's
                // minimum size to the picker.
                startActivity(new Intent(this, PhotoFrameSelectImageActivity.class).putExtra("Product", product)
                        .putExtra("Design", design).putExtra("IMG_COUNT", 1)
                        .putExtra("MIN_WIDTH", design.minWidth).putExtra("MIN_HEIGHT", design.minHeight));
            });
        }
    }
}
