/*
 * Serves the device's image rows to the app in tests. add writes a small image file and records
 * its row in a static list. install registers this provider on the media authority and clears that
 * list along with the app's static photo and bookmark lists. query returns the rows as a cursor in
 * the requested columns. Tests call install, then add, before opening any screen that reads the
 * store. colour lets a test check later that a picture shows a given photo.
 */
package selection;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.book.BookMarkList;
import fenralix.app.photoprint.PhotoRepository;

/**
 * The device's photos for the tests: small image files, and their rows in the media store (a provider on the
 * media authority answering the images' columns).
 */
public class DevicePhotos extends ContentProvider {
    /**
     * Static, so the rows last across tests until install clears them; each row holds its values
     * in COLUMNS order.
     */
    private static final List<Object[]> rows = new ArrayList<>();
    /**
     * This order fixes the layout of the arrays built in add, and query finds each requested
     * column by its index here.
     */
    private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};

    /** An empty media store, no photos listed and nothing picked. */
    public static void install() {
        rows.clear();
        // The app's static photo list and bookmarks are cleared too, so picks from an earlier test
        // do not carry over.
        PhotoRepository.photos.clear();
        BookMarkList.bookmarks.clear();
        BookMarkList.pending.clear();
        // MediaStore's content URIs use the "media" authority, so the app's image queries reach
        // this provider.
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
    }

    /** The one colour a photo of this file name is filled with (photos named apart, as a.jpg and b.jpg, differ). */
    public static int colour(String name) {
        int[] palette = {0xE02020, 0x20C040, 0x2040E0, 0xE0C020, 0xC020C0, 0x20C0C0, 0xF08020, 0x8040C0};
        // floorMod keeps the index in 0 to 7 when hashCode is negative; one name always gets the
        // same colour, but with eight entries two names can share one.
        return palette[Math.floorMod(name.hashCode(), palette.length)];
    }

    /** Writes a photo file, filled with its name's colour, into the folder and its media-store row; newer photos come first. */
    public static File add(String folder, String name, int width, int height, long size) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name);
        file.getParentFile().mkdirs();
        // The file is always 8 x 8, whatever the width and height passed in; those go only into
        // the media-store row.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, colour(name));
        }
        // GIF for names ending in .gif, JPEG otherwise.
        javax.imageio.ImageIO.write(image, name.endsWith(".gif") ? "gif" : "jpg", file);
        // The row goes to the front, so the newest comes first. Its id is the count before
        // insertion plus one, and DATE_TAKEN rises by one with each add. After adding a.jpg and
        // then b.jpg, the rows are b (id 2) followed by a (id 1). Orientation is always 0.
        rows.add(0, new Object[]{(long) rows.size() + 1, file.getPath(), folder, width, height, size,
                1_700_000_000_000L + rows.size(), 0});
        return file;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri, selection, args and sortOrder are ignored, so every query gets all rows in list
        // order.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Object[] row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Every projected column must be one of COLUMNS, because indexOf gives -1 for any
                // other name.
                values[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports that the provider loaded.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Inserts, deletes and updates change nothing; rows come only from add.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
