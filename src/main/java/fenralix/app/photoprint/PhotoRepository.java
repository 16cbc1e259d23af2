/*
 * Loads the device's images from the media store into two static lists: photos, with the newest
 * taken first, and directories, built from the bucket names as photos arrive. load clears and
 * refills both lists. The lookups scan them in order and rely on each folder's id equalling its
 * list position.
 */
package fenralix.app.photoprint;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.Vector;

/**
 * The device's photos, read from the media store (newest first), and their folders.
 */
public final class PhotoRepository {
    public static final Vector<PhotoInfo> photos = new Vector<>();
    public static final Vector<PhotoDirectory> directories = new Vector<>();

    private PhotoRepository() {
    }

    /**
     * Only load is synchronized. Both lists are cleared before the query, so a null cursor leaves
     * them empty.
     */
    public static synchronized void load(Context context) {
        photos.clear();
        directories.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoInfo photo = new PhotoInfo();
                // Column indexes follow the order of the columns array: 0 id, 1 path, 2 bucket
                // name, and so on.
                photo.id = cursor.getLong(0);
                photo.path = cursor.getString(1);
                photo.width = cursor.getInt(3);
                photo.height = cursor.getInt(4);
                photo.size = cursor.getLong(5);
                photo.date = cursor.getLong(6);
                photo.orientation = cursor.getInt(7);
                // The extension is whatever follows the last dot, e.g. a.b.JPG gives JPG; a path
                // with no dot gives an empty string.
                int dot = photo.path.lastIndexOf('.');
                photo.extension = dot < 0 ? "" : photo.path.substring(dot + 1);
                if (photo.width == 0 || photo.height == 0) {
                    photo.loadDimensions();
                }
                // The folder is found or created before its count is raised, so get(dirId) always
                // has an entry.
                photo.dirId = directoryOf(cursor.getString(2));
                directories.get(photo.dirId).count++;
                photos.add(photo);
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * A null bucket name is filed under an empty name. A new folder's id is the list size at the
     * time it is added, so ids match positions.
     */
    private static int directoryOf(String name) {
        for (PhotoDirectory directory : directories) {
            if (directory.name.equals(name == null ? "" : name)) {
                return directory.id;
            }
        }
        directories.add(new PhotoDirectory(directories.size(), name == null ? "" : name));
        return directories.size() - 1;
    }

    public static PhotoInfo findPhoto(Long id) {
        for (PhotoInfo photo : photos) {
            // id is unboxed for the comparison; the first photo with that id is returned, or null
            // when none matches.
            if (photo.id == id) {
                return photo;
            }
        }
        return null;
    }

    /** The folder with this index; null when there is none (a negative index means all photos). */
    public static PhotoDirectory findDirectory(int dirId) {
        return dirId >= 0 && dirId < directories.size() ? directories.get(dirId) : null;
    }

    public static int countPhotos(int dirId) {
        PhotoDirectory directory = findDirectory(dirId);
        // Any index with no folder, such as -1 for all photos, counts every photo.
        return directory == null ? photos.size() : directory.count;
    }
}
