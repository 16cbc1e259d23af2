/*
 * Checks that the tough case entry fetches the case files and opens the case list with case type
 * 2, the bc01 design first and the S10T size first. It also checks that the detail page's web view
 * first loads the bumper anchor and moves to the hard anchor when the hard tab is tapped.
 */
package fenralix.app.phonecase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenralix.app.AppDriver;
import fenralix.app.MainHomeActivity;
import fenralix.app.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneCaseSelectTest {
    /** case_tough_make: the case files fetched, the bumper designs in their phone size, the detail page's tabs. */
    @Test
    public void toughCasesAndTheirDetailTabs() throws Exception {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        driver.click(home, "case_tough_make");
        // This button starts the data update, and idle(100) lets it finish so that follow finds
        // the case list.
        ShadowDialog.getLatestDialog().findViewById(R.id.enableDataUpdate).performClick();
        AppDriver.idle(100);
        driver.follow();
        PhoneCaseSelectActivity select = (PhoneCaseSelectActivity) driver.last(PhoneCaseSelectActivity.class);
        assertEquals(2, select.caseType);
        assertEquals("bc01", select.cases.get(0).id);
        assertEquals("S10T", select.sizes.get(0).size);
        select.findViewById(R.id.case_detail).performClick();
        driver.follow();
        DetailViewActivity detail = (DetailViewActivity) driver.last(DetailViewActivity.class);
        // a tough case opens the bumper tab
        assertEquals("https://app100.download-host.example//download/mobilecover_s2/detail.html#turp",
                shadowOf(detail.webView).getLastLoadedUrl());
        detail.hardTab.performClick();
        assertEquals("https://app100.download-host.example//download/mobilecover_s2/detail.html#hard",
                shadowOf(detail.webView).getLastLoadedUrl());
    }
}
