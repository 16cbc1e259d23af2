/*
 * Edits two flags through check boxes, with the dialog as its own click listener for both buttons.
 * onCreate ticks the boxes from the values given. The fields are overwritten only on confirm, so
 * after the dialog closes the caller can read enabled, checked and changed and trust them either
 * way.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;

import fenralix.app.R;

/**
 * Two print options: the first given (enabled; colour correction on photo prints) and the second
 * (checked; glossy paper). 확인 stores the ticks and sets changed; 취소 or back keeps the values given.
 */
public final class ToggleState extends Dialog implements View.OnClickListener {
    public boolean enabled;
    public boolean checked;
    public boolean changed = false;

    public ToggleState(Context context, boolean correction, boolean glossy) {
        super(context);
        this.enabled = correction;
        this.checked = glossy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_toggle_state);
        ((CheckBox) findViewById(R.id.correction_check)).setChecked(enabled);
        ((CheckBox) findViewById(R.id.glossy_check)).setChecked(checked);
        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any button other than confirm goes straight to dismiss and leaves all three fields
        // untouched.
        if (view.getId() == R.id.confirm_button) {
            // The boxes are read only when confirm is pressed, so their final state counts, not
            // the taps made along the way.
            enabled = ((CheckBox) findViewById(R.id.correction_check)).isChecked();
            checked = ((CheckBox) findViewById(R.id.glossy_check)).isChecked();
            changed = true;
        }
        dismiss();
    }
}
