/*
 * One card of the order. design holds the picked photo's path, and count starts at one.
 */
package fenralix.app.photocard;

import java.io.Serializable;

/** A photo card design of an order and how many of it are ordered. */
public final class PhotoCardItem implements Serializable {
    public String design = "";
    public int count = 1;
}
