/*
 * Serializable wrapper around a single untyped list, which the editor fills with one page list per
 * spread.
 */
package fenralix.app.newphotobook;

import java.io.Serializable;
import java.util.ArrayList;

/** The photobook's pages as lists of its photos, one list per spread. */
public final class IxriTraBookData implements Serializable {
    public final ArrayList pageLists = new ArrayList();
}
