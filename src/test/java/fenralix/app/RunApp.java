/*
 * Drives the app by hand. It starts the app, sends each comma-separated message from the click
 * property to the home screen in order, and prints the driver's log of what opened.
 */
package fenralix.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric from its launcher and hands the home page's messages to it (not a test:
 * run it with -Dtest=RunApp -Dclick=msg1,msg2). Prints each screen and dialog that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        MainHomeActivity home = driver.start();
        String clicks = System.getProperty("click", "");
        // An unset property gives "", which splits into one empty element that is skipped. "a,,b"
        // likewise skips the empty middle element.
        for (String msg : clicks.split(",")) {
            if (!msg.isEmpty()) {
                driver.click(home, msg.trim());
            }
        }
        System.out.print(driver.log());
    }
}
