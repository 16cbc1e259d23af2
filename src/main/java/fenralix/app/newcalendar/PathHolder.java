/*
 * Serializable holder for a single path string, initially null.
 */
package fenralix.app.newcalendar;

import java.io.Serializable;

public final class PathHolder implements Serializable {
    public String path;
}
