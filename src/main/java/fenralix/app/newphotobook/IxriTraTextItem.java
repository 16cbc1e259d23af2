/*
 * Serializable holder of one text box's key, text and font name; the key and text start empty.
 */
package fenralix.app.newphotobook;

import java.io.Serializable;

/** A text box of a photobook page: its key (e.g. "book_textbox_seneca" the spine), its text and font (its file stem). */
public final class IxriTraTextItem implements Serializable {
    public String key = "";
    public String value = "";
    public String font = "nanumgothic";
}
