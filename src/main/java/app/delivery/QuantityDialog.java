/*
 * A count entry dialog that acts as its own click listener for both buttons; the caller reads
 * count and done after it closes. onCreate fills the field with the starting count and attaches a
 * QuantityWatcher whose kind comes from watcherKind(), the one hook that subclasses override.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import fenralix.app.R;

/**
 * Count entry: QuantityWatcher keeps countInput and count within 1..9999; 확인 sets done.
 */
public class QuantityDialog extends Dialog implements View.OnClickListener {
    public int count;
    public EditText countInput;
    public boolean done = false;

    public QuantityDialog(Context context, int count) {
        super(context);
        this.count = count;
    }

    /** The watcher kind: 1 for QuantityDialog's 1..9999, 0 for CopyCountDialog's 1..10. */
    int watcherKind() {
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_quantity);
        countInput = findViewById(R.id.count_input);
        // %,d adds grouping separators in locales that use them; for example, 1234 shows as
        // "1,234".
        countInput.setText(String.format("%,d", count));
        // The watcher is attached after the initial text is set, so filling the field does not
        // trigger it.
        countInput.addTextChangedListener(new QuantityWatcher(this, watcherKind()));
        findViewById(R.id.confirm_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The cancel button, or any other id, sets done to false; count keeps whatever the watcher
        // last stored.
        done = view.getId() == R.id.confirm_button;
        dismiss();
    }
}
