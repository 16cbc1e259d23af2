/*
 * A plain serializable holder of a file name, empty until set, and its integer version.
 */
package fenralix.app.dicabook;

import java.io.Serializable;

/**
 * A file the server's download list names, with its version.
 */
public class DownloadFile implements Serializable {
    public int version;
    public String fileName = "";
}
