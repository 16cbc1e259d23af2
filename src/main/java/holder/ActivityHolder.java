package holder;

/**
 * Hands a screen (payload) to a dialog's dismiss listener (OutputDismissListener's big-print make-product case).
 */
public final class ActivityHolder {
    public final Object payload;

    public ActivityHolder(Object payload) {
        this.payload = payload;
    }
}
