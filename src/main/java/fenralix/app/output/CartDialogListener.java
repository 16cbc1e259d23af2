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
            case 29: {
                // the big print's count confirmed (OutputDismissListener's default): that many go into the cart
                OutputDismissListener listener = (OutputDismissListener) target;
                ((fenralix.app.bigprint.BigPrintMakeProductActivity) ((holder.ActivityHolder) listener.owner).payload)
                        .addToCart(((dialog.CountDialogState) listener.payload).count);
                break;
            }
            default:
                break;
        }
    }
}
