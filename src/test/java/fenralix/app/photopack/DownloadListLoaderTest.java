/*
 * Switches the shared driver to server mode, builds a DownloadListLoader on the test application,
 * and reads the items of the ListHolder that becomes its owner. It then checks that the list holds
 * exactly two DownloadFile entries, in order, each with its file name and version number.
 */
package fenralix.app.photopack;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.ListHolder;
import fenralix.app.AppDriver;
import fenralix.app.dicabook.DownloadFile;

@RunWith(RobolectricTestRunner.class)
public class DownloadListLoaderTest {
    @Test
    public void readsTheServersDownloadListWithVersions() {
        AppDriver.useServer();
        // The list is read straight after construction, so the loader must have filled its owner
        // by the time the constructor returns.
        ArrayList items = ((ListHolder) new DownloadListLoader(RuntimeEnvironment.getApplication()).owner).items;
        assertEquals(2, items.size());
        assertEquals("dicabook_cover.png", ((DownloadFile) items.get(0)).fileName);
        assertEquals(1, ((DownloadFile) items.get(0)).version);
        assertEquals("dicabook_layout.xml", ((DownloadFile) items.get(1)).fileName);
        assertEquals(2, ((DownloadFile) items.get(1)).version);
    }
}
