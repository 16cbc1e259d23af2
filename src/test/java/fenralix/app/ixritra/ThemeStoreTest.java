/*
 * Exercises the theme store's secondary actions under Robolectric: deleting an installed theme
 * from the grid, uninstalling it from the detail screen, cancelling a held download when another
 * theme is chosen, and switching categories in the strip. Every test starts from the state the
 * setup leaves, with the first theme of the first category installed. Assertions read both the
 * views and the stored rows, the latter through a direct query of the theme database. Helpers
 * imported from PhotobookWalkTest open the store, find grid cells, answer confirmation dialogs and
 * hand a finished screen's result back to the store.
 */
package fenralix.app.ixritra;

import static fenralix.app.ixritra.PhotobookWalkTest.answer;
import static fenralix.app.ixritra.PhotobookWalkTest.cell;
import static fenralix.app.ixritra.PhotobookWalkTest.returnResult;
import static fenralix.app.ixritra.PhotobookWalkTest.themeStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.book.PageSettings;
import fenralix.app.AppDriver;
import fenralix.app.R;

/** The theme store's other jobs: delete, uninstall in detail, cancel running downloads, the category strip. */
@RunWith(RobolectricTestRunner.class)
public class ThemeStoreTest {
    /**
     * Starts screens and follows the intents they fire, so later calls such as follow and last
     * work on the screens this driver has opened.
     */
    private AppDriver driver;
    private IxriTraThemeMainActivity store;

    /**
     * Installs the first cell's theme and idles so the work the click posted has run before any
     * test looks; every test relies on this installed row.
     */
    @Before
    public void openStoreWithInstalledTheme() throws Exception {
        driver = new AppDriver();
        store = themeStore(driver);
        cell(store, 0).findViewById(R.id.install).performClick();
        AppDriver.idle(0);
    }

    /**
     * Opens the theme database file by path with flags 0 (read-write) and joins each row as "path
     * flags scale". Nothing separates rows, so an empty table gives "" and the single installed
     * row after an uninstall gives "t01 3 1".
     */
    private String themeRows() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(store.getDatabasePath("PUBLOGPHOTO_THEME").getPath(), null, 0);
        StringBuilder rows = new StringBuilder();
        // The cursor closes through try-with-resources; the database is closed after it, once the
        // rows are read.
        try (Cursor c = db.rawQuery("SELECT path, flags, scale FROM THEME_INFO", null)) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append(' ').append(c.getInt(1)).append(' ').append(c.getInt(2));
            }
        }
        db.close();
        return rows.toString();
    }

    /**
     * Deleting from the grid asks first, and answer(true) confirms; the row then leaves the table
     * completely and the same cell view flips back to offering the download.
     */
    @Test
    public void deletingAThemeRemovesItsRowAndOffersTheDownloadAgain() {
        View row = cell(store, 0);
        row.findViewById(R.id.installed).performClick();
        answer(true);
        assertEquals("", themeRows());
        assertEquals("다운로드", ((TextView) row.findViewById(R.id.install)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.installed).getVisibility());
        // After a delete the adapter's item carries flags 1; compare the detail screen's
        // uninstall, which leaves 3.
        assertEquals(1, ((PageSettings) IxriTraThemeMainActivity.ThemeAdapter.getItems(store.adapter).get(0)).flags);
    }

    @Test
    public void uninstallInTheDetailMarksTheThemeToDownload() {
        cell(store, 0).findViewById(R.id.image).performClick();
        driver.follow();
        IxriTraThemeDetailActivity detail = (IxriTraThemeDetailActivity) driver.last(IxriTraThemeDetailActivity.class);
        assertEquals("봄날의 사진들을 담는 테마", ((TextView) detail.findViewById(R.id.txt_desc)).getText().toString());
        detail.findViewById(R.id.btn_theme_delete).performClick();
        answer(true);
        assertEquals("t01 3 1", themeRows());
        assertEquals("다운로드", ((TextView) detail.findViewById(R.id.btn_design_select)).getText().toString());
        detail.onBackPressed();
        // The store learns of the change only through the detail's result, delivered here by hand
        // after the back press; only then does its adapter item show flags 3.
        returnResult(detail, store);
        PageSettings theme = (PageSettings) IxriTraThemeMainActivity.ThemeAdapter.getItems(store.adapter).get(0);
        assertEquals(3, theme.flags);
    }

    /**
     * Choosing a theme while another theme's download is still pending asks, then cancels that
     * download before going on to photo selection.
     */
    @Test
    public void choosingWhileADownloadRunsCancelsItFirst() {
        ArrayList<Runnable> queued = new ArrayList<>();
        // Every AsyncTask is only collected into the list and never run, so the download started
        // from the second category stays pending and runningTasks stays at 1.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        store.container.getChildAt(1).performClick();
        cell(store, 0).findViewById(R.id.install).performClick();
        assertEquals(1, store.runningTasks);
        store.container.getChildAt(0).performClick();
        // Back in the first category, this cell holds the theme installed in setup; with a
        // download pending, the tap asks first and answer(true) lets it cancel and go on.
        cell(store, 0).findViewById(R.id.install).performClick();
        answer(true);
        driver.follow();
        // Cancelling brought the count back to 0 and emptied downloadTasks before
        // PhotoSelectMainActivity was opened.
        assertEquals(0, store.runningTasks);
        assertTrue(store.downloadTasks.isEmpty());
        assertTrue(driver.last(PhotoSelectMainActivity.class) != null);
    }

    @Test
    public void theCategoryStripShowsEachCategorysThemes() {
        assertEquals(2, store.container.getChildCount());
        store.container.getChildAt(1).performClick();
        assertEquals(1, store.selectedIndex);
        assertEquals("아이들", ((TextView) cell(store, 0).findViewById(R.id.title_text)).getText().toString());
        assertEquals("다운로드", ((TextView) cell(store, 0).findViewById(R.id.install)).getText().toString());
    }
}
