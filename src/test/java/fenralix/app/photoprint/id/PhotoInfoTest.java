/*
 * Checks how PhotoInfo reads a photo's EXIF rotation, computes a centred crop of a frame's aspect
 * ratio in upright pixels, and scales that crop into a bitmap. The jpeg helper writes a real JPEG
 * with a hand-made EXIF segment into the app cache. photo() points a PhotoInfo at that file and
 * loads its rotation. Each test then calls computeCropRect before it reads the crop fields or asks
 * for cropBitmap.
 */
package fenralix.app.photoprint.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crop rules of a frame's photo: a centred crop of the frame's shape, upright after the EXIF rotation. */
@RunWith(RobolectricTestRunner.class)
public class PhotoInfoTest {
    /** A JPEG of width x height pixels whose EXIF orientation is the one given (6: turn 90 degrees). */
    public static File jpeg(String name, int width, int height, int orientation) throws Exception {
        // The image is all black; only its size and the EXIF orientation matter to the tests.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        byte[] jpeg = out.toByteArray();
        // APP1 "Exif": a little-endian TIFF header and one IFD entry, Orientation (0x0112, SHORT).
        byte[] app1 = {(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'I', 'I', 42, 0, 8, 0, 0, 0,
                1, 0, 0x12, 0x01, 3, 0, 1, 0, 0, 0, (byte) orientation, 0, 0, 0, 0, 0, 0, 0};
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        // The EXIF segment goes right after the two-byte start-of-image marker, where JPEG readers
        // look for application segments, and the rest of the encoded image follows unchanged.
        photo.write(jpeg, 0, 2);
        photo.write(app1);
        photo.write(jpeg, 2, jpeg.length - 2);
        // Files.write replaces an earlier file of the same name, so a reused name always gets
        // fresh content.
        Files.write(file.toPath(), photo.toByteArray());
        return file;
    }

    private static PhotoInfo photo(File file) {
        PhotoInfo photo = new PhotoInfo();
        photo.path = file.getPath();
        // loadRotation reads the file at path, so path must be set first.
        photo.loadRotation();
        return photo;
    }

    private static void assertCrop(PhotoInfo photo, float left, float top, float right, float bottom) {
        // A delta of 0 asks for exact float equality, so each computed edge must land on these
        // exact values.
        assertEquals(left, photo.cropLeft, 0);
        assertEquals(top, photo.cropTop, 0);
        assertEquals(right, photo.cropRight, 0);
        assertEquals(bottom, photo.cropBottom, 0);
    }

    @Test
    public void cropIsCentredInTheFramesShape() throws Exception {
        PhotoInfo photo = photo(jpeg("landscape.jpg", 400, 300, 1));
        assertEquals(0, photo.rotation);
        // A tall frame on a wide photo keeps the height and cuts the sides equally.
        photo.computeCropRect(3, 4);
        // A 3:4 crop of a 300-pixel height is 225 wide, which leaves 87.5 on each side; here it
        // comes out as 88 to 313, still 225 wide.
        assertCrop(photo, 88, 0, 313, 300);
        // A frame wider than the photo keeps the width and cuts top and bottom.
        photo.computeCropRect(2, 1);
        // A 2:1 crop of a 400-pixel width is 200 high, so 50 is cut above and 50 below.
        assertCrop(photo, 0, 50, 400, 250);
    }

    @Test
    public void rotatedPhotoIsCroppedUpright() throws Exception {
        PhotoInfo photo = photo(jpeg("turned.jpg", 400, 300, 6));
        // Orientation 6 gives 90 degrees, and the display size swaps width and height.
        assertEquals(90, photo.rotation);
        assertEquals(300, photo.getDisplayWidth());
        assertEquals(400, photo.getDisplayHeight());
        photo.computeCropRect(1, 1);
        // The square crop is taken on the upright 300 x 400 image: 300 wide, with 50 cut at the
        // top and at the bottom.
        assertCrop(photo, 0, 50, 300, 350);
    }

    @Test
    public void cropBitmapIsTheCropAtMost300Pixels() throws Exception {
        PhotoInfo photo = photo(jpeg("big.jpg", 800, 600, 1));
        photo.computeCropRect(1, 1);
        // The crop of the 800 x 600 photo is 600 x 600, so the bitmap returned at 300 x 300 has
        // been scaled down.
        Bitmap crop = photo.cropBitmap();
        assertNotNull(crop);
        assertEquals(300, crop.getWidth());
        assertEquals(300, crop.getHeight());
        // The path now names a file that was never written, while the crop rectangle stays set;
        // cropBitmap must then give null.
        photo.path = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getPath();
        assertTrue(photo.cropBitmap() == null);
    }
}
