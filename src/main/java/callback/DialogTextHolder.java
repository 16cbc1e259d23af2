package callback;

/**
 * Holder type of MessageDialog3.messageHolder; nothing in the app fills it.
 */
public final class DialogTextHolder {
}
