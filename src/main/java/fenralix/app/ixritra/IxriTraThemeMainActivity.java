/*
 * Shows the theme store for one book size and lets the user work through its themes by category.
 * onCreate reads the size and the themeName extra, attaches a ThemeAdapter to the list, and posts
 * message 0 so the themes load later. Taps on the category strip (PageWebClient) replace the
 * adapter's items with the group at selectedIndex. Each row's views carry their position and
 * helper views as tags, so shared click listeners can find the theme and its progress bar. The
 * detail screen, started with request code 10, sends flag and scale changes back through
 * onActivityResult.
 */
package fenralix.app.ixritra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.book.BookDocument;
import app.book.PageSettings;
import app.imageloader.DisplayOptions;
import app.imageloader.ImageLoader;
import fenralix.app.BaseActivity;
import fenralix.app.R;
import fenralix.app.newcalendar.newcalendar_s8.ActivityMessageHandler;

/**
 * The photobook theme store of one book size: a category strip over the themes of the chosen category, each
 * to download, choose, delete or look at in detail. Opened with CoverSize (the book size) and themeName ("-1"
 * for a new book, whose chosen theme goes on to photo picking; otherwise the chosen theme is returned).
 */
public class IxriTraThemeMainActivity extends BaseActivity {
    /** The themes of each category, in the strip's order. */
    public List themeGroups = new ArrayList();
    /** The category shown. */
    public int selectedIndex = 0;
    /** Every theme of the book's size. */
    public ArrayList themeRoot = new ArrayList();
    /** The categories (BookKeys: key code, value image, extra selected image). */
    public List items = new ArrayList();
    public int runningTasks = 0;
    public final ArrayList<DownloadThemeTask> downloadTasks = new ArrayList<>();
    public boolean newMake;
    public BookDocument ixriTra;
    public int coverMode;
    public int coverSize;
    public int coverType;
    public ThemeAdapter adapter;
    public LinearLayout container;
    public ImageLoader imageLoader;
    public DisplayOptions placeholder;
    public Handler initHandler;

    /** The theme list's size name of a book size (CoverSize). */
    public static String sizeName(int coverSize) {
        // Several sizes share one name: 3 and 9 both give "8x8", and 4 and 6 both give "6x6". Any
        // value not listed, such as 0 or 7, falls to "6x8".
        switch (coverSize) {
            case 3:
            case 9:
                return "8x8";
            case 4:
            case 6:
                return "6x6";
            case 5:
                return "10x10";
            case 8:
                return "12x12";
            default:
                return "6x8";
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ixritra_theme_main);
        // CoverSize defaults to 3 when absent, which sizeName maps to "8x8"; CoverType defaults to
        // 0.
        coverSize = getIntent().getIntExtra("CoverSize", 3);
        coverType = getIntent().getIntExtra("CoverType", 0);
        coverMode = coverSize;
        String themeName = getIntent().getStringExtra("themeName");
        // A missing themeName also counts as a new book, so opening the screen without the extra
        // acts the same as passing "-1".
        newMake = themeName == null || themeName.equals("-1");
        container = findViewById(R.id.layout_category);
        imageLoader = ImageLoader.getInstance();
        adapter = new ThemeAdapter(this);
        ((ListView) findViewById(R.id.list_theme)).setAdapter(adapter);
        // Closing only finishes the screen and sets no result, so the caller receives
        // RESULT_CANCELED.
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
        // once the screen has its width, the themes load (ActivityMessageHandler 18: AsyncLoader 11)
        initHandler = new ActivityMessageHandler(this, 18);
        // sendEmptyMessage queues the work on the main thread's message queue, so onCreate returns
        // before any theme loading starts.
        initHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen hands back the theme it showed, changed when it was uninstalled there.
        if (requestCode == 10 && data != null && data.getBooleanExtra("changed", false)) {
            PageSettings shown = (PageSettings) data.getSerializableExtra("theme");
            // POS indexes the items shown now, so it finds the same theme only while the category
            // shown is still the one the detail screen was opened from. POS defaults to 0.
            PageSettings theme = (PageSettings) ThemeAdapter.getItems(adapter).get(data.getIntExtra("POS", 0));
            // Only flags and scale are copied into the list's own object. notifyDataSetChanged
            // then redraws the row's buttons from those two fields.
            theme.flags = shown.flags;
            theme.scale = shown.scale;
            adapter.notifyDataSetChanged();
        }
    }

    /** The theme cells of the category shown. */
    public static final class ThemeAdapter extends BaseAdapter {
        public final IxriTraThemeMainActivity activity;
        private ArrayList<PageSettings> items = new ArrayList<>();

        public ThemeAdapter(IxriTraThemeMainActivity activity) {
            this.activity = activity;
        }

        /**
         * These static accessors let PageWebClient and the activity read or replace the adapter's
         * private list.
         */
        public static ArrayList getItems(ThemeAdapter adapter) {
            return adapter.items;
        }

        /**
         * The list passed in is kept, not copied, so after a category tap the adapter shares the
         * list object stored in themeGroups.
         */
        public static void setItems(ThemeAdapter adapter, ArrayList<PageSettings> items) {
            adapter.items = items;
            adapter.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            // Rows are recycled, and a reused row still holds the previous theme's tags and
            // listeners, so every tag and listener below is set again on each call.
            if (row == null) {
                row = LayoutInflater.from(activity).inflate(R.layout.item_ixritra_theme, parent, false);
            }
            PageSettings theme = items.get(position);
            ((TextView) row.findViewById(R.id.title_text)).setText(theme.title);
            View buttons = row.findViewById(R.id.layout_button);
            ProgressBar progress = row.findViewById(R.id.prgdownload);
            Button install = row.findViewById(R.id.install);
            // flags 5 shows the progress bar and hides btnDownload. Otherwise, flags 0 labels the
            // install button "선택" (choose) and any other value labels it "다운로드" (download).
            boolean downloading = theme.flags == 5;
            install.setText(theme.flags == 0 ? "선택" : "다운로드");
            row.findViewById(R.id.btnDownload).setVisibility(downloading ? View.GONE : View.VISIBLE);
            progress.setVisibility(downloading ? View.VISIBLE : View.GONE);
            // The installed view, which is also the delete button below, shows only for flags 0
            // with scale 2; flags 0 with scale 1 shows "선택" but no delete.
            row.findViewById(R.id.installed).setVisibility(theme.flags == 0 && theme.scale == 2 ? View.VISIBLE : View.GONE);
            install.setTag(position);
            // The install button carries the row's progress bar and button layout under VIEWHOLDER
            // tags, so ThemeItemClickListener2 can reach them without looking up the row.
            install.setTag(R.id.VIEWHOLDER1, progress);
            install.setTag(R.id.VIEWHOLDER2, buttons);
            install.setOnClickListener(new ThemeItemClickListener2(this));
            View delete = row.findViewById(R.id.installed);
            delete.setTag(position);
            // The delete view carries its whole row under viewtag as well as its position.
            delete.setTag(R.id.viewtag, row);
            delete.setOnClickListener(new ThemeItemClickListener(this));
            View thumb = row.findViewById(R.id.image);
            thumb.setTag(position);
            thumb.setOnClickListener(new ThemeDetailClickListener(this));
            return row;
        }
    }
}
