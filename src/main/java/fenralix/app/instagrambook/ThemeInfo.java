/*
 * A serializable holder for one Instagram-book theme; the download tasks read and update its
 * fields in place.
 */
package fenralix.app.instagrambook;

import java.io.Serializable;

/**
 * One Instagram-book theme: its id and name, and its download state (3: not downloaded) and progress.
 */
public final class ThemeInfo implements Serializable {
    public int id;
    public String name;
    public int state;
    public int progress;
}
