/*
 * An immutable wrapper: the text is fixed at construction and only read back through getValue.
 */
package app.book;

/**
 * One value of a server reply, as text (a price in won, say).
 */
public final class ItemValue {
    private final String value;

    public ItemValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
