/*
 * On/off picker whose mode field, set before show, decides which of the two text options is live;
 * the live one is white and enabled, the other #009ce1 and disabled. Off is wired to
 * OptionToggleClickListener 0 and On to 1.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import fenralix.app.R;

public final class OptionToggleDialog extends Dialog {
    public int mode;
    public boolean confirmed;

    public OptionToggleDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_new_photo_book_text_on);

        // An outside tap cancels without calling either listener, leaving confirmed at its default
        // false.
        setCanceledOnTouchOutside(true);
        // Mode 0 leaves only On tappable; any other value, not just 1, leaves only Off tappable,
        // since a disabled view does not fire its click listener.
        if (this.mode == 0) {
            ((TextView) findViewById(R.id.text_option_on)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) findViewById(R.id.text_option_on)).setEnabled(true);
            ((TextView) findViewById(R.id.text_option_off)).setTextColor(Color.parseColor("#009ce1"));
            ((TextView) findViewById(R.id.text_option_off)).setEnabled(false);
        } else {
            ((TextView) findViewById(R.id.text_option_on)).setTextColor(Color.parseColor("#009ce1"));
            ((TextView) findViewById(R.id.text_option_on)).setEnabled(false);
            ((TextView) findViewById(R.id.text_option_off)).setTextColor(Color.parseColor("#ffffff"));
            ((TextView) findViewById(R.id.text_option_off)).setEnabled(true);
        }
        findViewById(R.id.text_option_off).setOnClickListener(new OptionToggleClickListener(this, 0));
        findViewById(R.id.text_option_on).setOnClickListener(new OptionToggleClickListener(this, 1));
    }
}
