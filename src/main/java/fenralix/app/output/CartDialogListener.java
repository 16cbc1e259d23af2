/*
 * A deferred action for a screen, switched on kind; only kind 20 does work, and every other kind
 * is a no-op.
 */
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
            // 계속하기 on the sticker update screen's stop question (OutputDismissListener 15): the picker again
            case 20: {
                // Here target is an OutputDismissListener whose owner is another
                // CartDialogListener whose target is the sticker screen, so both casts must match
                // that nesting.
                fenralix.app.sticker.StickerDesignUpdateActivity screen = (fenralix.app.sticker.StickerDesignUpdateActivity)
                        ((CartDialogListener) ((OutputDismissListener) target).owner).target;
                fenralix.app.photocard.CardTemplates.pickAgain(screen, screen.loadTask, fenralix.app.sticker.StickerSelectImageActivity.class);
                break;
            }
            default:
                break;
        }
    }
}
