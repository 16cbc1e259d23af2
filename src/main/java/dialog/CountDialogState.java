package dialog;

import android.content.Context;

import app.delivery.QuantityDialog;

/**
 * The count entry as the output and photo-card make screens open it; done tells a count was
 * confirmed.
 */
public final class CountDialogState extends QuantityDialog {
    public CountDialogState(Context context, int count) {
        super(context, count);
    }
}
