/*
 * Wraps one editor activity in a final field so it can be passed on as a single object.
 */
package fenralix.app.newphotobook;

/** Hands the photobook editor to the page rename confirmation (four-cut DismissListener 19). */
public final class IxriTraEditHolder {
    public final IxriTraEditActivity activity;

    public IxriTraEditHolder(IxriTraEditActivity activity) {
        this.activity = activity;
    }
}
