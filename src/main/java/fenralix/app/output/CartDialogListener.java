package fenralix.app.output;

/**
 * A piece of work run on the UI thread for a make-product screen (target) once its dialog is done; kind picks the
 * work.
 */
public final class CartDialogListener implements Runnable {
    public final Object target;
    public final int kind;

    public CartDialogListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
