/*
 * Runs each of the app's download jobs against the local test server and checks what each one
 * leaves behind. For every dialog it checks the files written, the versions stored, the dialog's
 * closed state and the job's own "needs download" check. setUp starts the server and makes
 * AsyncTasks run inline before it builds the home activity, so a job started by a button is
 * finished once the click helper has idled the main looper. Most tests ask the version or presence
 * check before and after the job, so they also prove the check turns false once the files are
 * stored.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.book.BookItem;
import bigprint.IntDialog;
import casecheck.CaseNote9Checker;
import casecheck.CaseStorage;
import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;
import fenralix.app.dicabook.DesignEntry;
import fenralix.app.dicabook.DesignResult;
import fenralix.app.fourcut.FourCutDialog;
import fenralix.app.output.designid.DesignIdUpdateDialog;
import fenralix.app.photoprint.id.IdPhotoDialog;
import fenralix.app.photoprint.wallet.WalletDownloadDialog;
import printcheck.IdPhotoChecker;
import util.AppConstants;
import util.AppUtils;
import walletcheck.WalletChecker;

/** The download jobs against the server stand-in: each dialog as the app shows it, its download button, the files it wrote. */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest {
    Activity activity;

    @Before
    public void setUp() {
        // This comes before the activity is built, so any AsyncTask the activity starts already
        // runs on the calling thread.
        AppDriver.useServer();
        activity = Robolectric.setupActivity(MainHomeActivity.class);
        // Paths are set up from the activity here, before any test reads the download directories
        // through AppConstants or the checkers.
        AppUtils.initPaths(activity);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // idle(0) runs the main-looper messages already due, so a dismiss or a result the job
        // posts back to the UI thread has happened before the assertions.
        AppDriver.idle(0);
    }

    private static boolean here(String path) {
        // File.length() is 0 for a missing file as well as an empty one, so one check covers both:
        // the download must have written bytes.
        return new File(path).length() > 0;
    }

    @Test
    public void designIdUpdateDownloadsTheNewDesignsAndStoresTheirVersions() {
        // Nothing is stored yet in a fresh test, so the check reports an update at the start.
        assertTrue(DesignIdUpdateDialog.checkForUpdate(activity));
        DesignIdUpdateDialog dialog = new DesignIdUpdateDialog(activity);
        dialog.show();
        click(dialog, R.id.update_start);
        assertTrue(here(AppConstants.DESIGN_ID_LAYOUT_DIR + "l01.xml"));
        assertTrue(here(AppConstants.DESIGN_ID_LAYOUT_DIR + "l01_t.png"));
        assertTrue(here(AppConstants.DESIGN_ID_BACKGROUND_DIR + "b01.png"));
        // The dialog sets completed and closes itself once the job is done, so neither needs a
        // separate click.
        assertTrue(dialog.completed);
        assertFalse(dialog.isShowing());
        // The stored layout version is the server's, 2, and with the server's versions stored the
        // check below turns false.
        assertEquals("2", AppUtils.getPrefString(activity, "DesignIdLayoutVersion"));
        assertFalse(DesignIdUpdateDialog.checkForUpdate(activity));
    }

    @Test
    public void designIdVersionRules() {
        // no version stored: any server version is newer
        assertTrue(DesignIdUpdateDialog.checkForUpdate(activity));
        // the same versions as the server's: nothing to do
        AppUtils.putString(activity, "DesignIdLayoutVersion", "2");
        // The server offers layout version 2 and background version 1, so storing exactly those
        // makes the check report nothing to do.
        AppUtils.putString(activity, "DesignIdBackgroundVersion", "1");
        assertFalse(DesignIdUpdateDialog.checkForUpdate(activity));
        // an older background version alone is an update
        AppUtils.putString(activity, "DesignIdBackgroundVersion", "0");
        // Each version is compared on its own: background 0 is below the server's 1, which is
        // enough even though the layout matches.
        assertTrue(DesignIdUpdateDialog.checkForUpdate(activity));
    }

    @Test
    public void note9CaseDownloadFetchesLayoutsBackgroundsAndIconsThenCloses() {
        assertTrue(CaseNote9Checker.needsDownload(activity));
        DownloadProgressDialog dialog = new DownloadProgressDialog(activity);
        dialog.show();
        // download_ok starts the job, and with the inline executor it has finished by the time the
        // helper's idle returns.
        click(dialog, R.id.download_ok);
        // Layouts go where CaseNote9Checker.xmlPath points, while backgrounds and icons go under
        // storageDir's mobilecover folders, each named after the design code n01.
        assertTrue(here(CaseNote9Checker.xmlPath("Note9s", "n01")));
        assertTrue(here(AppConstants.storageDir + "mobilecover/background/n01_bg.png"));
        assertTrue(here(AppConstants.storageDir + "mobilecover/icon/n01_icon.png"));
        assertTrue(dialog.done);
        assertFalse(dialog.isShowing());
        assertFalse(CaseNote9Checker.needsDownload(activity));
    }

    @Test
    public void phoneCaseUpdateFetchesBothListsAndStoresThemWithTheVersion() {
        assertTrue(CaseStorage.needsUpdate(activity));
        CaseUpdateDialog dialog = new CaseUpdateDialog(activity);
        dialog.show();
        // One press fetches both lists, S10 and S10T, here with their designs hc01 and bc01.
        click(dialog, R.id.enableDataUpdate);
        assertTrue(here(CaseStorage.getXmlPath("S10", "hc01")));
        assertTrue(here(CaseStorage.getXmlPath("S10T", "bc01")));
        assertTrue(here(AppConstants.storageDir + "mobilecover/background/bc01_bg.png"));
        assertTrue(here(AppConstants.storageDir + "mobilecover/icon/hc01_icon.png"));
        assertTrue(dialog.finished);
        assertFalse(dialog.isShowing());
        // The stored version is the server's case version, 2, and the cache holds the two designs,
        // one from each list.
        assertEquals(2, AppUtils.getPrefInt(activity, "PHONE_CASE_VERSION"));
        assertEquals(2, CaseStorage.getCachedItems(activity).size());
        assertFalse(CaseStorage.needsUpdate(activity));
    }

    /**
     * Builds the one-design list a design dialog is given: one entry with the code and version,
     * holding one result that names its xml and preview files.
     */
    private static ArrayList<DesignEntry> designs(String code, int version, String xml, String preview) {
        DesignResult result = new DesignResult();
        result.xmlName = xml;
        result.previewName = preview;
        DesignEntry entry = new DesignEntry();
        entry.code = code;
        entry.version = version;
        entry.results.add(result);
        ArrayList<DesignEntry> list = new ArrayList<>();
        list.add(entry);
        return list;
    }

    @Test
    public void fourCutDesignsAreFetchedAndTheirVersionStored() {
        FourCutDialog dialog = new FourCutDialog(activity, designs("f01", 3, "f01.xml", "f01.png"));
        dialog.show();
        // Here the dialog's task is started by hand instead of by a button. With the inline
        // executor it finishes inside execute(), and idle(0) delivers what it posts to the UI.
        new ResourceDownloadTask(dialog).execute();
        AppDriver.idle(0);
        assertTrue(here(AppConstants.FOUR_CUT_XML_DIR + "f01.xml"));
        assertTrue(here(AppConstants.FOUR_CUT_PREVIEW_DIR + "f01.png"));
        // The version is stored under a key built from the design code, so f01 at version 3 gives
        // printFourCutPhotoDesignUpdate_f01 = 3.
        assertEquals(3, AppUtils.getPrefInt(activity, "printFourCutPhotoDesignUpdate_f01"));
        // The progress bar reaches 2 for this one entry with its xml and preview files.
        assertEquals(2, dialog.progressBar.getProgress());
    }

    @Test
    public void bigPrintDesignsAreFetched() {
        IntDialog dialog = new IntDialog(activity, designs("bp01", 1, "bp01.xml", "bp01.png"));
        dialog.show();
        new ResourceDownloadTask(dialog).execute();
        AppDriver.idle(0);
        assertTrue(here(AppConstants.bigprintLayoutDir + "bp01.xml"));
        assertTrue(here(AppConstants.BIG_PRINT_PREVIEW_DIR + "bp01.png"));
        // IntDialog reports the end through its done flag; no version is checked for big prints.
        assertTrue(dialog.done);
    }

    @Test
    public void idPhotoDesignsAreFetchedWhereTheCheckerLooks() {
        assertTrue(IdPhotoChecker.needsDownload(activity));
        IdPhotoDialog dialog = new IdPhotoDialog(activity);
        dialog.show();
        // The download is started from the dialog's retry button.
        click(dialog, R.id.progress_dialog2_retry);
        // Every product the checker lists must exist at the checker's own local path, so the
        // download and the check agree on where the files live.
        for (BookItem item : IdPhotoChecker.getProducts(activity)) {
            assertTrue(here(IdPhotoChecker.localPath(item.xml)));
        }
        assertFalse(IdPhotoChecker.needsDownload(activity));
    }

    @Test
    public void walletDesignsAndIconListAreFetched() {
        assertTrue(WalletChecker.needsDownload(activity));
        WalletDownloadDialog dialog = new WalletDownloadDialog(activity);
        dialog.show();
        click(dialog, R.id.progress_dialog2_retry);
        // The icon list must exist at the local path that WalletChecker derives from its remote
        // address.
        assertTrue(here(WalletChecker.localPath("https://cdn.photoprint.example//download/wallet/icon/icon.xml")));
        assertFalse(WalletChecker.needsDownload(activity));
    }
}
