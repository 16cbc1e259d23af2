package fenralix.app.newphotobook;

import java.io.Serializable;

/** A text box of a photobook page: its key (e.g. "book_textbox_seneca" the spine) and its text. */
public final class IxriTraTextItem implements Serializable {
    public String key = "";
    public String value = "";
}
