/*
 * A kind code paired with an untyped list that a loader fills; callers read kind to know how to
 * cast the items.
 */
package data;

import java.util.ArrayList;

/** A list filled by a loader; kind says what it holds (1: the server's download list, DownloadListLoader). */
public final class ListHolder {
    public final int kind;
    public final ArrayList items = new ArrayList();

    public ListHolder(int kind) {
        this.kind = kind;
    }
}
