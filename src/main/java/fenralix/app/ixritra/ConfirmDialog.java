/*
 * Two-button yes/no dialog on a FragmentActivity that cannot be cancelled with Back or an outside
 * tap, so the user answers through its buttons: No goes to ConfirmClickListener index 0 and Yes to
 * index 1.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import fenralix.app.R;

public final class ConfirmDialog extends Dialog {
    public int choice;
    public final FragmentActivity owner;

    public ConfirmDialog(FragmentActivity owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_simple);
        setCancelable(false);
        findViewById(R.id.btn_dialog_no).setOnClickListener(
                new ConfirmClickListener(this, 0));
        findViewById(R.id.btn_yes).setOnClickListener(
                new ConfirmClickListener(this, 1));
    }
}
