/*
 * A bare notice dialog that shows whatever layout resource it is given, with no title and a
 * see-through window, and closes when that layout's close button is pressed.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import fenralix.app.R;

/**
 * Shows a notice layout that closes through its close_button (DismissClickListener).
 */
public final class ContainerDialog extends Dialog {
    public final int layoutId;

    public ContainerDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(layoutId);
        // The layout must contain a close_button view, or findViewById returns null and this line
        // throws.
        findViewById(R.id.close_button).setOnClickListener(new DismissClickListener(this, 0));
    }
}
