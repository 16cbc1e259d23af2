/*
 * Reads an order's uploaded pictures back through AppUtils.download and checks colours at chosen
 * points. uploaded takes the URL from a basket item's JSON and passes it to read, which downloads
 * into one cache file and decodes it. assertShows samples a single pixel of the decoded picture.
 */
package fenralix.app;

import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import util.AppUtils;

/** The pictures an order uploads, read back from the server stand-in and looked at. */
public final class Pictures {
    private Pictures() {
    }

    /** The picture a basket item uploaded (its preview_image_url), decoded. */
    public static BufferedImage uploaded(JSONObject item) throws Exception {
        return read(item.getString("preview_image_url"));
    }

    /** A picture on the server stand-in, fetched by its URL and decoded. */
    public static BufferedImage read(String url) throws Exception {
        // Every call writes to the same file name, so each read replaces the previous download.
        // The BufferedImage is already decoded, so pictures returned earlier stay usable.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "uploaded.img");
        AppUtils.download(url, file.getPath());
        // ImageIO.read returns null when no registered reader recognises the bytes, which the
        // assertion turns into a failure naming the URL.
        BufferedImage image = ImageIO.read(file);
        assertTrue("not a picture: " + url, image != null);
        return image;
    }

    /** Asserts that the picture shows the colour (within JPEG's error) at the point given as fractions of its size. */
    public static void assertShows(BufferedImage picture, int rgb, double fx, double fy) {
        // Fractions map onto 0..width-1, so 1.0 lands on the last column. For example, 0.5 on a
        // picture 1600 wide gives (int)(0.5*1599) = 799.
        int x = (int) (fx * (picture.getWidth() - 1));
        int y = (int) (fy * (picture.getHeight() - 1));
        // Masking drops the alpha byte so that only red, green and blue are compared.
        int seen = picture.getRGB(x, y) & 0xFFFFFF;
        int diff = 0;
        // Shifts 0, 8 and 16 compare blue, green and red, keeping the largest difference. Seen
        // 0xFF2010 against 0xF03020 gives 16, within the 48 allowed.
        for (int shift = 0; shift <= 16; shift += 8) {
            diff = Math.max(diff, Math.abs((seen >> shift & 0xFF) - (rgb >> shift & 0xFF)));
        }
        assertTrue(String.format("at (%d,%d) of %dx%d: %06X, not %06X", x, y, picture.getWidth(), picture.getHeight(),
                seen, rgb), diff <= 48);
    }
}
