/*
 * Each test builds its screen directly with Robolectric's buildActivity, giving it the intent
 * extras it reads, so that the screen itself starts or receives the task. AppDriver.idle(0) then
 * lets the task's background part and its result run before any assertion. The setup selects the
 * test server and sets the storage paths before every test, because the tasks download into
 * folders those paths name.
 */
package fenralix.app.newcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import fenralix.app.AppDriver;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_SelectImageActivity;
import fenralix.app.photoframe.PhotoFrameSelectActivity;
import fenralix.app.photoprint.PhotoPrintHostActivity;
import util.AppConstants;
import util.AppUtils;

/**
 * The shared task's branches that no walk from the home page reaches (a remote photo's copy, an unknown product's
 * detail, a frame screen without its picture), each through the screen that runs it, against the server stand-in; the
 * other modes (a known product's detail and the frame's picture among them) are checked in their products' walks.
 */
@RunWith(RobolectricTestRunner.class)
public class AsyncLoadTaskTest {
    /**
     * Root of the test server's download folder; each test appends the file it fetches.
     */
    private static final String HOST = "https://app100.photo-print.example/download/";

    /**
     * Runs before every test, so each task downloads from the test server into initialised
     * folders.
     */
    @Before
    public void server() {
        AppDriver.useServer();
        AppUtils.initPaths(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a calendar project for the given product from a basic design of 14 pages, the shape
     * the photo screen needs in its "Project" extra.
     */
    private static CalendarProject project(int product) {
        DesignItem design = new DesignItem();
        design.theme = "basic";
        design.count = "14";
        return CalendarDesignUpdateActivity.newProject(product, design, "");
    }

    /** Copy modes (1, 4, 6, 8, 16, 18, 21, default): a remote photo is copied to its path once; the screen learns it is done. */
    @Test
    public void copyModeFetchesAMissingPhotoOnce() {
        // setup() takes the screen through create, start and resume, so the task has a live screen
        // to report to.
        CalendarS8_SelectImageActivity screen = Robolectric.buildActivity(CalendarS8_SelectImageActivity.class,
                new Intent().putExtra("Project", project(21))).setup().get();
        String path = AppConstants.storageDir + "copy_.jpg";
        // loadedCount is static and shared across tests, so the test checks that this one task
        // added exactly one.
        int loaded = PhotoPrintHostActivity.loadedCount;
        new AsyncLoadTask(screen, HOST + "calendar_s9/thumb/basic.png", path, 1).execute();
        AppDriver.idle(0);
        assertTrue(new File(path).length() > 0);
        assertTrue(screen.loadDone);
        assertEquals(loaded + 1, PhotoPrintHostActivity.loadedCount);
        long size = new File(path).length();
        // A second copy to the same path from another file leaves the size unchanged: the photo
        // already on disk is not fetched again.
        new AsyncLoadTask(screen, HOST + "calendar_s9/thumb/basic_on.png", path, 1).execute();
        AppDriver.idle(0);
        assertEquals(size, new File(path).length());
    }

    /** Detail modes (7, 12, 14, 15): a product the product table does not have closes the detail screen. */
    @Test
    public void unknownProductClosesTheDetail() {
        // A pack with 9x9, H and t1 that, per this test, the product table does not hold; the
        // detail screen loads it and must close itself.
        fenralix.app.photopack.CalendarItem pack = new fenralix.app.photopack.CalendarItem();
        pack.bookSize = "9x9";
        pack.bookCover = "H";
        pack.bookContent = "t1";
        fenralix.app.photopack.PhotoPackDetailViewActivity unknown = Robolectric.buildActivity(fenralix.app.photopack.PhotoPackDetailViewActivity.class,
                new Intent().putExtra("configInfo", pack).putExtra("themeInfo", new app.book.ThemeInfo())).setup().get();
        AppDriver.idle(0);
        assertTrue(unknown.isFinishing());
    }

    /** Mode 13: a frame screen without a picture to show closes. */
    @Test
    public void frameScreenWithoutAPictureCloses() {
        // images is static, so it is emptied first to leave the frame screen with no picture to
        // show.
        PhotoFrameSelectActivity.images.clear();
        PhotoFrameSelectActivity empty = Robolectric.buildActivity(PhotoFrameSelectActivity.class).setup().get();
        AppDriver.idle(0);
        assertTrue(empty.isFinishing());
    }
}
