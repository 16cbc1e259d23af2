/*
 * Carries a screen as a plain Object; whoever reads activity has to cast it back to the screen it
 * expects.
 */
package selection;

/** Hands a design select screen (activity) to a shared click listener. */
public final class DesignSelectHolder {
    public final Object activity;

    public DesignSelectHolder(Object activity) {
        this.activity = activity;
    }
}
