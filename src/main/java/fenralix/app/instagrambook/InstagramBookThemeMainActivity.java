/*
 * Loads themes on a background task and draws them as rows on the main thread. loadThemes reads
 * the downloaded theme ids from the local database, fetches list.json from ThemeDownload.BASE and
 * marks each theme 1 or 3 by that set. showThemes adds a row a theme that opens its detail on tap,
 * and starts a ThemeDownload for its preview, keeping each task in tasks. Back opens a
 * confirmation handled by DismissHandler 26.
 */
package fenralix.app.instagrambook;

import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import app.delivery.ConfirmDialog2;
import db.ThemeDbHelper;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DismissHandler;
import java.util.ArrayList;
import util.AppUtils;

/**
 * Instagram book: theme choice (Cover extra, 1 hard, 2 soft). The server's themes, each row with its preview (a
 * ThemeDownload kept in tasks) and whether it is downloaded; a row opens the theme's detail. Back asks whether to
 * stop (dicabook DismissHandler 26 cancels the tasks).
 */
public class InstagramBookThemeMainActivity extends BaseActivity {
    /**
     * Each preview ThemeDownload started by showThemes, one a row in row order.
     */
    public final ArrayList tasks = new ArrayList();
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    /**
     * Any value other than 1 is labelled soft in the title; it is passed unchanged to each theme's
     * detail.
     */
    public int cover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        cover = getIntent().getIntExtra("Cover", 1);
        ((TextView) findViewById(R.id.title_text)).setText("인스타그램북 8x6 " + (cover == 1 ? "하드" : "소프트") + " 테마 선택");
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                loadThemes();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                showThemes();
            }
        }.execute();
    }

    /** The server's themes; those with a row in INSTAGRAMBOOK_THEME_INFO are downloaded (state 1), the others not (3). */
    void loadThemes() {
        ArrayList<Integer> downloaded = new ArrayList<>();
        ThemeDbHelper helper = new ThemeDbHelper(this, "PUBLOGPHOTO_THEME", null, 2, 6);
        // Only the idx column is read; each id in it marks a theme as downloaded.
        try (Cursor rows = helper.getReadableDatabase().query("INSTAGRAMBOOK_THEME_INFO", new String[] {"idx"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                downloaded.add(rows.getInt(0));
            }
        }
        // The cursor is closed by the try block before the helper closes.
        helper.close();
        try {
            // A failed request or parse is caught and printed, leaving themes with whatever was
            // added before it, possibly nothing, and the screen shows that many rows.
            JSONArray list = new JSONObject(AppUtils.httpGet(ThemeDownload.BASE + "list.json")).getJSONArray("themes");
            for (int i = 0; i < list.length(); i++) {
                ThemeInfo theme = new ThemeInfo();
                theme.id = list.getJSONObject(i).getInt("id");
                theme.name = list.getJSONObject(i).getString("name");
                // A theme on the server with no local row is 3, and a local id missing from the
                // server list is simply not shown.
                theme.state = downloaded.contains(theme.id) ? 1 : 3;
                themes.add(theme);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread from onPostExecute, after loadThemes has filled themes.
     */
    void showThemes() {
        LinearLayout rows = findViewById(R.id.item_rows);
        for (int i = 0; i < themes.size(); i++) {
            ThemeInfo theme = themes.get(i);
            LinearLayout row = new LinearLayout(this);
            ImageView preview = new ImageView(this);
            row.addView(preview, 120, 90);
            TextView name = new TextView(this);
            name.setText(theme.name + (theme.state == 1 ? " (다운로드됨)" : ""));
            row.addView(name);
            // Copied into a final local so each row's listener sends its own position as POS.
            final int position = i;
            row.setOnClickListener(v -> startActivity(new Intent(this, InstagramBookThemeDetailViewActivity.class)
                    .putExtra("theme", theme).putExtra("POS", position).putExtra("Cover", cover)));
            rows.addView(row);
            // Every row's preview download starts at once while the list is being drawn.
            ThemeDownload task = new ThemeDownload(this, theme, preview);
            tasks.add(task);
            task.execute();
        }
    }

    @Override
    public void onBackPressed() {
        ConfirmDialog2 dialog = new ConfirmDialog2(this, "인스타그램북 만들기를 그만두시겠습니까?");
        dialog.setOnDismissListener(new DismissHandler(this, 26));
        dialog.show();
    }
}
