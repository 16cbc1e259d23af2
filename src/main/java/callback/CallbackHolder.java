/*
 * Wraps one callback object so a shared click listener can reach it through a single field.
 */
package callback;

/** Hands a callback (whose activity is the screen to act on) to a shared click listener. */
public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
