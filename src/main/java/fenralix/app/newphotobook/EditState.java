/*
 * Serializable record of the editor's position: a spread index and a slot.
 */
package fenralix.app.newphotobook;

import java.io.Serializable;

/** Where the photobook editor is: the spread and the place being filled. */
public final class EditState implements Serializable {
    public int page;
    public int slot = -1;
}
