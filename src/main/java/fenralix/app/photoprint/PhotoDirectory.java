/*
 * A media-store photo folder, identified by bucket id and name, with a photo count that stays
 * writable.
 */
package fenralix.app.photoprint;

import java.io.Serializable;

/**
 * A folder (media-store bucket) of the device's photos.
 */
public final class PhotoDirectory implements Serializable {
    public final int id;
    public final String name;
    public int count;

    public PhotoDirectory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
