/*
 * Checks the question a making screen asks on back. It is answered once with "go on" and then with
 * "stop". stop presses back, answers, presses back again, answers again, and reports the next
 * activity the screen started. stopOpened and stopHeld run it on screens whose background work
 * AppDriver.hold has kept waiting, so the question arrives while that work is pending. They
 * release the work only after the screen has finished. The test walks the pro book flow twice and
 * expects both stops to return to design selection.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.dicabook.DicaBookFlowTest;
import fenralix.app.dicabook.DicaBookSettingActivity;
import fenralix.app.dicabook.probook.DicaBookDesignSelectActivity;
import fenralix.app.dicabook.probook.DicaBookDesignUpdateActivity;
import fenralix.app.dicabook.probook.DicaBookMakeProductActivity;
import fenralix.app.dicabook.probook.DicaBookSelectImageActivity;
import fenralix.app.output.OutputFlowTest;
import fenralix.app.tumbler.TumblerFlowTest;
import selection.DevicePhotos;

/** The making screens' back (their button, then the device's): the stop question, answered "go on" and then "stop". */
@RunWith(RobolectricTestRunner.class)
public class StopQuestionTest {
    /**
     * On a screen still up, its work held: back asks, "go on" (the button's id) keeps it, back again and "stop" closes
     * it; gives the screen that stopping opens (null when it opens none).
     */
    public static String stop(Activity screen, int goOn, int stop) {
        // The first back uses the screen's own button when the layout has btn_back, and the second
        // always uses the device back. A screen with a button therefore exercises both routes.
        View back = screen.findViewById(R.id.btn_back);
        if (back != null) {
            back.performClick();
        } else {
            screen.onBackPressed();
        }
        // The question must be the latest dialog. Callers pass its button ids because dialogs
        // differ; here cancel_button keeps the work and confirm_button stops it.
        ShadowDialog.getLatestDialog().findViewById(goOn).performClick();
        // idle(0) runs the work already posted to the main looper without moving the clock.
        AppDriver.idle(0);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(stop).performClick();
        AppDriver.idle(0);
        assertTrue(screen.isFinishing());
        // peekNextStartedActivity leaves the intent queued, so the driver can still follow it
        // afterwards.
        Intent next = shadowOf(screen).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The button tapped with the work it starts held: the screen it opens, stopped as stopHeld does; gives the screen. */
    public static Activity stopOpened(AppDriver driver, View button, Class<? extends Activity> screen, int goOn, int stop, Class<?> back) {
        // Holding before the click makes the work the new screen starts on opening wait until
        // release.
        driver.hold();
        button.performClick();
        return stopHeld(driver, screen, goOn, stop, back);
    }

    /**
     * The screen opened with its work held (AppDriver.hold): stopped as stop() does, stopping opens back (nothing when
     * null); then the held work runs (a cancelled task does nothing). Gives the screen.
     */
    public static Activity stopHeld(AppDriver driver, Class<? extends Activity> screen, int goOn, int stop, Class<?> back) {
        // follow starts the screen the click asked for, so last can find it.
        driver.follow();
        Activity opened = driver.last(screen);
        assertEquals(back == null ? null : back.getName(), stop(opened, goOn, stop));
        // Released only after the screen has finished, the held work meets an already cancelled
        // task. Callers then check that it opened nothing.
        driver.release();
        return opened;
    }

    /**
     * makeprobook_8x8 (Product 22): its design's options, the pages' layouts fetched slowly (the update screen stopped:
     * DispatchClickListener 15, dicabook DismissHandler 5), again with three photos picked and the making slow (the make
     * screen stopped: DispatchClickListener 16, dicabook DismissHandler 6); each goes back to the pro book's designs.
     */
    @Test
    public void proBookStopsGoBackToItsDesigns() throws Exception {
        AppDriver driver = new AppDriver();
        // Three square 1600x1600 photos that the second pass picks by name.
        DevicePhotos.install();
        DevicePhotos.add("Camera", "a.jpg", 1600, 1600, 1000);
        DevicePhotos.add("Camera", "b.jpg", 1600, 1600, 1000);
        DevicePhotos.add("Camera", "c.jpg", 1600, 1600, 1000);
        driver.click(driver.start(), "makeprobook_8x8");
        DicaBookSettingActivity setting = DicaBookFlowTest.setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 22);
        DicaBookDesignUpdateActivity update = (DicaBookDesignUpdateActivity) stopOpened(driver, setting.findViewById(R.id.btn_order),
                DicaBookDesignUpdateActivity.class, R.id.cancel_button, R.id.confirm_button, DicaBookDesignSelectActivity.class);
        // Stopping cancelled the update screen's load, and its release opened no photo screen.
        assertTrue(update.loadTask.isCancelled());
        assertEquals(null, driver.last(DicaBookSelectImageActivity.class));

        setting = DicaBookFlowTest.setting(driver, (DicaBookDesignSelectActivity) driver.last(DicaBookDesignSelectActivity.class), 22);
        DicaBookSelectImageActivity photos = (DicaBookSelectImageActivity) DicaBookFlowTest.photos(driver, setting);
        TumblerFlowTest.pick(photos, "a.jpg", "b.jpg", "c.jpg");
        // Held before delivery so that the make screen's work waits and the stop question comes
        // first.
        driver.hold();
        OutputFlowTest.deliver(driver.last(DicaBookDesignUpdateActivity.class), photos);
        DicaBookMakeProductActivity make = (DicaBookMakeProductActivity) stopHeld(driver, DicaBookMakeProductActivity.class,
                R.id.cancel_button, R.id.confirm_button, DicaBookDesignSelectActivity.class);
        assertTrue(make.makeTask.isCancelled());
        // The make task, released after cancellation, opened no edit screen.
        assertEquals(null, driver.last(fenralix.app.dicabook.DicaBookEditActivity.class));
    }
}
