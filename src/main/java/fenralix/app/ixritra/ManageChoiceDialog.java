/*
 * A dialog with no title that stores the tapped manage option in choice and then closes. The
 * caller reads choice after dismissal, and it stays 0 when the dialog is closed any other way,
 * such as with back.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import fenralix.app.R;

/**
 * Asks what to manage: 1 the photos' order, 2 the pages; 0 when closed without a choice.
 */
public final class ManageChoiceDialog extends Dialog {
    public int choice = 0;

    public ManageChoiceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ixritra_manage);
        findViewById(R.id.btn_photo_manage).setOnClickListener(v -> {
            choice = 1;
            dismiss();
        });
        findViewById(R.id.btn_page_manage).setOnClickListener(v -> {
            choice = 2;
            dismiss();
        });
    }
}
