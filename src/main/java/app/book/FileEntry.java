/*
 * Tracks a file's name, source URL, local path and progress value.
 */
package app.book;

public final class FileEntry {
    public String name;
    public int progress;
    public String url;
    public String localPath;
}
