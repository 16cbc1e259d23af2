package fenralix.app.newcalendar.newcalendar_s8;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fenralix.app.AppDriver;
import fenralix.app.newcalendar.CalendarDesignUpdateActivity;
import fenralix.app.newcalendar.CalendarEditActivity;
import fenralix.app.newcalendar.CalendarProject;
import fenralix.app.newcalendar.DesignItem;
import org.robolectric.shadows.ShadowDialog;
import fenralix.app.R;
import fenralix.app.newcalendar.PageLayout;
import fenralix.app.newphotoframe.PhotoFrameEditActivity;

@RunWith(RobolectricTestRunner.class)
public class ViewClickDispatcherTest {
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Slot toggles (2, 9-15, 22): a new slot gets the selected background (0x7f080133), the others the normal one (0x7f080132); the same slot again clears the choice. */
    @Test
    public void slotToggle() {
        PhotoFrameEditActivity screen = Robolectric.buildActivity(PhotoFrameEditActivity.class,
                new Intent().putExtra("Options", new String[] {"a", "b", "c"})).setup().get();
        ViewGroup rows = screen.optionContainer;
        rows.getChildAt(1).performClick();
        assertEquals(1, screen.selectedIndex);
        assertEquals(0x7f080133, background(rows.getChildAt(1)));
        rows.getChildAt(2).performClick();
        assertEquals(2, screen.selectedIndex);
        assertEquals(0x7f080132, background(rows.getChildAt(1)));
        assertEquals(0x7f080133, background(rows.getChildAt(2)));
        rows.getChildAt(2).performClick();
        assertEquals(-1, screen.selectedIndex);
        assertEquals(0x7f080132, background(rows.getChildAt(2)));
    }

    /**
     * The editor's page layout picker (ActivityMessageHandler 1 while it loads): the server's layouts as rows, a row's
     * tags pick its value (ViewClickDispatcher 0); with no photo made too small, no warning: the page takes the new
     * arrangement and keeps its texts (fourcut DismissListener 5).
     */
    @Test
    public void pageLayoutPickedInTheEditor() {
        AppDriver.useServer();
        DesignItem design = new DesignItem();
        design.theme = "basic";
        design.count = "14";
        CalendarProject project = CalendarDesignUpdateActivity.newProject(25, design, "");
        CalendarEditActivity editor = Robolectric.buildActivity(CalendarEditActivity.class,
                new Intent().putExtra("Project", project)).setup().get();
        editor.showPage(1);
        String text = CalendarEditActivity.pages.get(1).pageElements.get(0).text;
        editor.findViewById(R.id.layout_button).performClick();
        CalendarPickerDialog picker = (CalendarPickerDialog) ShadowDialog.getLatestDialog();
        AppDriver.idle(0);
        assertEquals(3, picker.contentLayout.getChildCount());
        View row = picker.contentLayout.getChildAt(1);
        assertEquals(1, row.getTag(0x7f130001));
        row.performClick();
        assertEquals("1", picker.selectedValue);
        assertEquals(View.GONE, picker.findViewById(R.id.dialog_image_full).getVisibility());
        AppDriver.idle(0);
        PageLayout page = CalendarEditActivity.pages.get(1);
        assertEquals(1, page.layoutIndex);
        assertEquals(2, page.photoSlots.size());
        assertEquals(text, page.pageElements.get(0).text);
    }
}
