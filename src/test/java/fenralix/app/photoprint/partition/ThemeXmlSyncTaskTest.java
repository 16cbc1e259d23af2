/*
 * Runs ThemeXmlSyncTask against the server's theme XML and checks what ends up in the local copy.
 * A missing file is downloaded. A lower version is replaced and the theme's images are fetched. An
 * equal version is left exactly as it was. Each test writes its own starting file and then reads
 * the file back after the task runs.
 */
package fenralix.app.photoprint.partition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fenralix.app.AppDriver;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ThemeXmlSyncTaskTest {
    static final String URL = "https://cdn.photoprint.example//download/division/theme.xml";
    File local;
    File image;

    @Before
    public void setUp() {
        AppDriver.useServer();
        Context context = RuntimeEnvironment.getApplication();
        // Paths are initialised before the local and image files below are resolved.
        AppUtils.initPaths(context);
        local = new File(context.getFilesDir(), "division_theme.xml");
        image = new File(printcheck.FileUtil.localPath("spring.png"));
    }

    private String sync() throws Exception {
        // The file is read as soon as execute returns, so the test relies on the task having
        // finished its download and write by then; the arguments are the remote URL, then the
        // local path.
        new ThemeXmlSyncTask().execute(new String[]{URL, local.getPath()});
        return new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void missingLocalFileIsDownloaded() throws Exception {
        // The server's copy has version 2, so finding it proves the download was written.
        assertTrue(sync().contains("<version>2</version>"));
    }

    @Test
    public void olderLocalVersionIsReplacedAndItsImagesFetched() throws Exception {
        Files.write(local.toPath(), "<themes><version>1</version></themes>".getBytes(StandardCharsets.UTF_8));
        assertTrue(sync().contains("<version>2</version>"));
        // spring.png must exist with content after the upgrade.
        assertTrue(image.length() > 0);
    }

    @Test
    public void sameVersionKeepsTheLocalFile() throws Exception {
        String same = "<themes><version>2</version></themes>";
        Files.write(local.toPath(), same.getBytes(StandardCharsets.UTF_8));
        // Whole-text equality shows that the file was not rewritten, and the image check shows
        // that the images are present even when the XML is kept.
        assertEquals(same, sync());
        assertTrue(image.length() > 0);
    }
}
