/*
 * Checks launch: the first recorded activity is LogoActivity, which finishes itself, and the home
 * screen returned by start has loaded HOME_URL into its web view.
 */
package fenralix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherOpensTheHomeScreen() {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        // opened keeps activities in the order they were created, so index 0 is the launcher
        // screen.
        assertEquals(LogoActivity.class, driver.opened.get(0).getClass());
        assertTrue(driver.opened.get(0).isFinishing());
        assertNotNull(home);
        assertEquals(MainHomeActivity.HOME_URL, org.robolectric.Shadows.shadowOf(home.webView).getLastLoadedUrl());
    }
}
