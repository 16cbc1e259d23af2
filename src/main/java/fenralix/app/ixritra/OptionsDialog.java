/*
 * Binding and category options dialog: the caller presets bindLeft and findCategory, onCreate
 * mirrors them onto the check box and radio buttons, and it keeps the three views in fields so
 * OptionsClickListener (OK 0, Cancel 1) can read them.
 */
package fenralix.app.ixritra;

import fenralix.app.BaseActivity;
import fenralix.app.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RadioButton;

public final class OptionsDialog extends Dialog {
    public RadioButton radioBindLeft;
    public RadioButton radioBindUp;
    public CheckBox checkFindCategory;
    /**
     * Defaults are left binding on and category search off.
     */
    public boolean bindLeft = true;
    public boolean findCategory = false;

    public OptionsDialog(BaseActivity context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_pb_options);

        this.checkFindCategory = (CheckBox) findViewById(R.id.chk_find_category);
        this.radioBindLeft = (RadioButton) findViewById(R.id.rd_bind_left);
        this.radioBindUp = (RadioButton) findViewById(R.id.rd_bind_up);

        // Only non-default values are pushed to the views; false for findCategory and true for
        // bindLeft leave whatever the layout checks by default.
        if (this.findCategory) {
            this.checkFindCategory.setChecked(true);
        }

        if (!this.bindLeft) {
            this.radioBindUp.setChecked(true);
        }

        findViewById(R.id.btn_ok).setOnClickListener(
                new OptionsClickListener(this, 0));
        findViewById(R.id.btn_cancel).setOnClickListener(
                new OptionsClickListener(this, 1));
    }
}
