/*
 * A loading dialog with nothing of its own added: the constructor only passes its context on to
 * LoadingDialog.
 */
package app.delivery;

import android.content.Context;

/**
 * Progress spinner an edit screen keeps while it saves or loads.
 */
public final class WaitDialog extends LoadingDialog {
    public WaitDialog(Context context) {
        super(context);
    }
}
