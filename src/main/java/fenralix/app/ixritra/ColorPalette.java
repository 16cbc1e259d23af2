/*
 * Builds a static list of the gallery's image files, with one tab per folder that holds any, and
 * keeps a fixed swatch of border colours indexed by a page's anchorIndex. load must run before
 * findItem or countForTab, and it replaces everything both of them read. items and folders are
 * shared static state.
 */
package fenralix.app.ixritra;

import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

/**
 * The device's gallery photos for the photo pickers (items, each folder a tab), and the border colours the
 * swatch dialog offers.
 */
public final class ColorPalette {
    /**
     * A raw Vector of ThemeItem in load order; each id is the item's 1-based position in it.
     */
    public static Vector items = new Vector();
    /** The folders of the gallery, by tab index. */
    public static final ArrayList<String> folders = new ArrayList<>();
    public static final int[] swatch = {Color.BLACK, Color.WHITE, Color.GRAY, Color.RED, 0xFFFF8C00, Color.YELLOW,
            0xFF2E8B57, Color.BLUE};

    private ColorPalette() {
    }

    /**
     * A linear scan that returns null when no item has the given id.
     */
    public static ThemeItem findItem(Long id) {
        for (int i = 0; i < items.size(); i++) {
            ThemeItem item = (ThemeItem) items.elementAt(i);
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Counts, by a full scan, the items whose tabIndex equals tab; an unknown tab gives 0.
     */
    public static int countForTab(int tab) {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (((ThemeItem) items.elementAt(i)).tabIndex == tab) {
                count++;
            }
        }
        return count;
    }

    /** Lists the photos (jpg, jpeg, png and the other image files) in the folders of the camera and pictures folders. */
    public static void load() {
        items.clear();
        folders.clear();
        // Only the direct subfolders of these two public roots are scanned; files lying in the
        // roots themselves, and folders nested deeper, are skipped.
        for (String root : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES}) {
            File[] dirs = Environment.getExternalStoragePublicDirectory(root).listFiles();
            if (dirs == null) {
                continue;
            }
            // Sorting keeps the folder and file order stable, so ids and tab indexes repeat when
            // the files are unchanged.
            Arrays.sort(dirs);
            for (File dir : dirs) {
                File[] files = dir.isDirectory() ? dir.listFiles() : null;
                // The item count before this folder, compared below to tell whether the folder
                // added any photo.
                int count = items.size();
                if (files == null) {
                    continue;
                }
                Arrays.sort(files);
                for (File file : files) {
                    // A name without a dot has no extension to look up.
                    if (!file.isFile() || !file.getName().contains(".")) {
                        continue;
                    }
                    // The text after the last dot is lowercased before the MIME lookup, so
                    // PHOTO.JPG counts; item.extension keeps the original case.
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                            file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
                    if (type == null || !type.startsWith("image/")) {
                        continue;
                    }
                    ThemeItem item = new ThemeItem();
                    item.id = items.size() + 1;
                    item.path = file.getPath();
                    item.extension = file.getName().substring(file.getName().lastIndexOf('.') + 1);
                    item.size = file.length();
                    // A folder is added only after its files, so the tab index is its position
                    // among folders that got photos, and empty folders leave no gap.
                    item.tabIndex = folders.size();
                    item.sortKey = takenAt(file);
                    // The display date is formatted in the device's default time zone.
                    item.dateTaken = new SimpleDateFormat("yyyy.MM.dd", Locale.KOREA).format(new Date(item.sortKey));
                    items.add(item);
                }
                if (items.size() > count) {
                    folders.add(dir.getName());
                }
            }
        }
    }

    /** When the photo was taken, from its EXIF date, else the file's time. */
    private static long takenAt(File file) {
        try {
            String date = new ExifInterface(file.getPath()).getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL);
            if (date != null) {
                // EXIF dates carry no zone, so this parses them in the device's default zone.
                return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(date).getTime();
            }
        } catch (IOException | java.text.ParseException e) {
            // no readable EXIF date
        }
        // A missing or unparsable EXIF date falls back to the file's modification time.
        return file.lastModified();
    }
}
