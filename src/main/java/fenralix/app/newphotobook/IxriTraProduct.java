/*
 * Holds one text-input screen in a final field so it can be handed on as a single object.
 */
package fenralix.app.newphotobook;

/** Hands the photobook text screen to the font download confirmation (four-cut DismissListener 17). */
public final class IxriTraProduct {
    public final InputTextActivity1 data;

    public IxriTraProduct(InputTextActivity1 data) {
        this.data = data;
    }
}
