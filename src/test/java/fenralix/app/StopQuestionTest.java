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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import fenralix.app.dicabook.BookInfo;
import fenralix.app.dicabook.DicaBookDesignUpdateActivity;
import fenralix.app.dicabook.DicaBookSelectImageActivity;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.DesignItem;
import fenralix.app.newcalendar.newcalendar_s8.CalendarS8_MakeProductActivity;
import fenralix.app.output.OutputMakeProductActivity;
import fenralix.app.output.OutputProduct;
import selection.DevicePhotos;

/** The making screens' back (their button, then the device's): the stop question, answered "go on" and then "stop". */
@RunWith(RobolectricTestRunner.class)
public class StopQuestionTest {
    /** Asks twice, going on and then stopping (the buttons' ids); returns the screen that stopping opens. */
    private static String stop(Activity screen, int goOn, int stop) {
        View back = screen.findViewById(R.id.btn_back);
        if (back != null) {
            back.performClick();
        } else {
            screen.onBackPressed();
        }
        ShadowDialog.getLatestDialog().findViewById(goOn).performClick();
        AppDriver.idle(0);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(stop).performClick();
        AppDriver.idle(0);
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void backAsksAndEachAnswerActs() {
        java.util.ArrayList<Runnable> tasks = new java.util.ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        DevicePhotos.install();
        BookInfo book = new BookInfo();
        book.productCode = "1";
        Intent dica = new Intent().putExtra("designInfo", book);
        int yes = R.id.confirm_button;
        int no = R.id.cancel_button;

        // DispatchClickListener 13, DialogDismissHandler 27 (its confirm stops)
        DicaBookDesignUpdateActivity update = open(DicaBookDesignUpdateActivity.class, dica);
        assertEquals(fenralix.app.dicabook.DicaBookDesignSelectActivity.class.getName(), stop(update, no, yes));
        assertTrue(update.loadTask.isCancelled());
        // DispatchClickListener 16, dicabook DismissHandler 6
        fenralix.app.dicabook.probook.DicaBookMakeProductActivity pro = open(fenralix.app.dicabook.probook.DicaBookMakeProductActivity.class, dica);
        assertEquals(fenralix.app.dicabook.probook.DicaBookDesignSelectActivity.class.getName(), stop(pro, no, yes));
        assertTrue(pro.makeTask.isCancelled());
        // the dica book's photos: DicaBookActivityDismissListener 1
        DicaBookSelectImageActivity photos = open(DicaBookSelectImageActivity.class, new Intent().putExtra("IMG_COUNT", 3));
        assertEquals(fenralix.app.dicabook.DicaBookDesignSelectActivity.class.getName(), stop(photos, no, yes));

        // DispatchClickListener 25, fourcut DismissListener 14 (its confirm goes on): made from the cart, back to it
        DesignItem design = new DesignItem();
        design.theme = "basic";
        design.count = "14";
        CalendarS8_MakeProductActivity s8 = open(CalendarS8_MakeProductActivity.class, new Intent()
                .putExtra("Project", CalendarDesignUpdateActivity.newProject(22, design, "S8")).putExtra("FromCart", true));
        assertEquals(CartActivity.class.getName(), stop(s8, yes, no));
        // made from the design list: back to it, and the making task, finishing late, neither orders nor opens the cart
        s8 = open(CalendarS8_MakeProductActivity.class, new Intent()
                .putExtra("Project", CalendarDesignUpdateActivity.newProject(22, design, "S8")));
        assertEquals(fenralix.app.newcalendar.newcalendar_s8.CalendarS8_DesignSelectActivity.class.getName(), stop(s8, yes, no));
        tasks.get(tasks.size() - 1).run();
        AppDriver.idle(0);
        assertEquals(null, shadowOf(s8).getNextStartedActivity());

        // the output make screen's button, OutputDismissListener 0 with CountDialogState
        OutputProduct product = new OutputProduct();
        product.productCode = 3;
        OutputMakeProductActivity output = open(OutputMakeProductActivity.class, new Intent().putExtra("Product", product));
        assertEquals(fenralix.app.output.OutputDesignSelectActivity.class.getName(), stop(output, yes, no));
        assertTrue(output.loadTask.isCancelled());
    }
}
