/*
 * Does no background work: it only defers the cart question to onPostExecute, which runs on the UI
 * thread. The dialog's dismiss goes to DialogDismissHandler 12, given the task itself, which
 * carries the screen's context and the kind set at construction.
 */
package fenralix.app;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.delivery.ConfirmDialog3;
import fenralix.app.listeners.DialogDismissHandler;

/**
 * After an item went to the cart from the partner editor (4: the editor closed, 5: card sleeves), asks whether to
 * open the cart.
 */
public final class PcmsCloseTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final int kind;

    public PcmsCloseTask(Activity activity, int kind) {
        this.context = activity;
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        ConfirmDialog3 dialog = new ConfirmDialog3(context, "장바구니에 담았습니다.\n장바구니로 이동하시겠습니까?");
        dialog.setOnDismissListener(new DialogDismissHandler(this, 12));
        dialog.show();
    }
}
