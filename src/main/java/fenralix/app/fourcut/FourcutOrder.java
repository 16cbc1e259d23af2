/*
 * Serializable order data whose fields all start non-null: a new BookInfo and empty strings.
 */
package fenralix.app.fourcut;

import java.io.Serializable;

import fenralix.app.dicabook.BookInfo;

/**
 * A four-cut print order: the product design, the chosen option and the detail text that go into its order code.
 */
public class FourcutOrder implements Serializable {
    public BookInfo product = new BookInfo();
    public String optionValue = "";
    public String detail = "";
}
