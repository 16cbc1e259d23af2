/*
 * A plain serializable holder. items and sizes are final untyped lists, so they are filled in
 * place and never replaced; both strings start empty.
 */
package app.book;

import java.io.Serializable;
import java.util.ArrayList;

/** An order being made of photo prints (the photo print's PrintImages, the aluminum frame's images): its items, size and orientation. */
public class AluminumState implements Serializable {
    public final ArrayList items = new ArrayList();
    /** The photo places (sizes) of a big print layout, one per place. */
    public final ArrayList sizes = new ArrayList();
    public String sizeKey = "";
    public String orientation = "";
}
