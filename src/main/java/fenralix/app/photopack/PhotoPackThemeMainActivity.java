/*
 * Lists the photo-pack themes of one cover type in a grid, filtered to the 3x5 or 5x5 size.
 * initHandler type 24 starts the theme load; showSize copies the themes of one size from allThemes
 * into themes. Taps on a cell's picture and on its download overlay go to ThemeDetailClickListener
 * and ThemeDownloadClickListener, which get the theme's position from the view's tag. When the
 * photo pick for request 20 succeeds, selectedTheme and selectedConfig, as they stand then, open
 * PhotoPackPhotoSettingActivity.
 */
package fenralix.app.photopack;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.book.ThemeInfo;
import app.imageloader.ImageLoader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.instagrambook.ThemeDownloadTask;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * The photo-pack themes of a cover type (home messages photopack_*: PACK_COVER_TYPE H or S, PRIVATE_IC 1 for the
 * bundled list) and size (3x5 or 5x5): a theme's picture opens its detail, its download button downloads it and,
 * once downloaded, picks the pack's photos (request 20), which go on to PhotoPackPhotoSettingActivity.
 */
public class PhotoPackThemeMainActivity extends BaseActivity implements View.OnClickListener {
    /** All themes of the cover type, and those of the size shown. */
    public final ArrayList<ThemeInfo> allThemes = new ArrayList<>();
    public final ArrayList<ThemeInfo> themes = new ArrayList<>();
    /** The themes' products (CalendarItem), by key. */
    public final ArrayList<CalendarItem> configs = new ArrayList<>();
    public CalendarItem selectedConfig;
    public ThemeInfo selectedTheme;
    /**
     * 3x5 is the size until a size button is tapped.
     */
    public String sizeType = "3x5";
    public String coverType;
    /**
     * Read from PRIVATE_IC, 0 when absent.
     */
    public int privateIc;
    public BaseAdapter themeAdapter;
    public GridView themeGridView;
    public final ArrayList<ThemeDownloadTask> downloadTasks = new ArrayList<>();
    /** Loads the themes (AsyncLoader 19) once the window has a size (ActivityMessageHandler 24). */
    public final ActivityMessageHandler initHandler = new ActivityMessageHandler(this, 24);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photopack_theme);
        coverType = getIntent().getStringExtra("PACK_COVER_TYPE");
        privateIc = getIntent().getIntExtra("PRIVATE_IC", 0);
        themeGridView = findViewById(R.id.photopack_themes);
        findViewById(R.id.photopack_back).setOnClickListener(this);
        findViewById(R.id.photopack_3x5).setOnClickListener(this);
        findViewById(R.id.photopack_5x5).setOnClickListener(this);
        initHandler.sendEmptyMessage(0);
    }

    /** Shows the themes of the size. */
    public void showSize(String size) {
        sizeType = size;
        // Refilled in place rather than replaced, so an adapter built on this list sees the
        // change.
        themes.clear();
        for (ThemeInfo theme : allThemes) {
            // size.equals accepts a theme whose type is null; such a theme is never shown.
            if (size.equals(theme.type)) {
                themes.add(theme);
            }
        }
        // Before the adapter exists only the lists change.
        if (themeAdapter != null) {
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.photopack_back) {
            finish();
        } else {
            // Any id other than back is a size button, and only the 3x5 id maps to 3x5.
            showSize(v.getId() == R.id.photopack_3x5 ? "3x5" : "5x5");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 20 goes on, with the theme and product selected at
        // that moment.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, PhotoPackPhotoSettingActivity.class).putExtra("themeInfo", selectedTheme)
                    .putExtra("configInfo", selectedConfig));
        }
    }

    @Override
    protected void onDestroy() {
        // Running downloads are cancelled, with interruption allowed, before the activity goes
        // away.
        for (ThemeDownloadTask task : downloadTasks) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    /** One cell a theme: its picture (detail) and its download button and progress (tags: the theme's place). */
    public class ThemeAdapter extends BaseAdapter {
        public final PhotoPackThemeMainActivity mainActivity;
        public final ArrayList<ThemeInfo> list;

        public ThemeAdapter(PhotoPackThemeMainActivity mainActivity, ArrayList<ThemeInfo> list) {
            this.mainActivity = mainActivity;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = LayoutInflater.from(mainActivity).inflate(R.layout.item_photopack_theme, parent, false);
            ThemeInfo theme = list.get(position);
            ImageView picture = cell.findViewById(R.id.photopack_theme_image);
            // The first thumbnail is the cell's picture.
            ImageLoader.getInstance().displayImage(theme.thumbnails[0], picture, null);
            // The position tag lets the detail listener find the theme in list.
            picture.setTag(position);
            // Listeners receive the adapter, whose mainActivity and list fields give them the
            // screen and its themes.
            picture.setOnClickListener(new ThemeDetailClickListener(this));
            ((TextView) cell.findViewById(R.id.photopack_theme_name)).setText(theme.name);
            View overlay = cell.findViewById(R.id.bookThemeOverlay);
            ((TextView) overlay.findViewById(R.id.imgDownload)).setText(theme.downloadState == 2 ? "만들기" : "다운로드");
            // State 2 gets the 만들기 label and any other state the 다운로드 label; only state 5 shows
            // the progress bar.
            overlay.findViewById(R.id.linProgressBar).setVisibility(theme.downloadState == 5 ? View.VISIBLE : View.GONE);
            overlay.setTag(position);
            // The overlay carries its progress bar and itself under view-id keys, so the download
            // listener can update them later from the view it was given.
            overlay.setTag(R.id.imgDownloadProgressBar, overlay.findViewById(R.id.imgDownloadProgressBar));
            overlay.setTag(R.id.bookThemeOverlay, overlay);
            overlay.setOnClickListener(new ThemeDownloadClickListener(this));
            return cell;
        }
    }
}
