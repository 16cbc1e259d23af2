package fenralix.app.newcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import fenralix.app.AppDriver;
import util.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class CalendarFlowTest {
    /** calendar_make_8x6 (Product 21): designs from the server, a design chosen, its files fetched, the project handed on. */
    @Test
    public void newCalendarFromDesignToPhotos() {
        AppDriver driver = new AppDriver();
        CalendarDesignSelectActivity select = (CalendarDesignSelectActivity) driver.open(
                new Intent(RuntimeEnvironment.getApplication(), CalendarDesignSelectActivity.class).putExtra("Product", 21));
        AppDriver.idle(0);
        assertEquals(2, select.designs.size());
        assertEquals(2, select.designList.getChildCount());
        select.designList.getChildAt(1).performClick();
        assertEquals(1, select.selectedIndex);
        select.findViewById(fenralix.app.R.id.make_button).performClick();
        driver.follow();
        AppDriver.idle(0);
        driver.follow();
        System.out.println(driver.log());
        CalendarSelectImageActivity photos = (CalendarSelectImageActivity) driver.last(CalendarSelectImageActivity.class);
        assertNotNull(photos);
        CalendarProject project = (CalendarProject) photos.getIntent().getSerializableExtra("Project");
        assertEquals("flower", project.theme.code);
        assertEquals(14, project.pages.size());
        assertEquals(14, project.photoRows.size());
        assertTrue(new File(AppConstants.calendarGridDir + "flower_grid_01.png").exists());
        assertTrue(new File(AppConstants.calendarBackgroundDir + "flower_bg_9.png").exists());
    }
}
