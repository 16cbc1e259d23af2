/*
 * Holds one text of a picture book. isValid treats null or all-space text in both forms as empty,
 * so plainText "  " with richText "" is not valid.
 */
package fenralix.app.kidsgom;

import java.io.Serializable;

/**
 * One text item of a picture book: the text in rich and plain form, the side of the spread it goes on (0 left,
 * 1 right) and the number of the picture that goes with it.
 */
public final class BookItem2 implements Serializable {
    public String richText = "";
    public String plainText = "";
    public int side;
    public int imageNumber;

    /** An item counts when it has some text. */
    public boolean isValid() {
        return (plainText != null && !plainText.trim().isEmpty()) || (richText != null && !richText.trim().isEmpty());
    }
}
