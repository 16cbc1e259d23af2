/*
 * A two-option radio dialog whose rows are built in code. onCreate inflates one row per option
 * into radiogroup, checks the row whose index equals selected, and gives each row's button and row
 * view their own listener number. The caller reads selected and confirmed after the dialog closes.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.TextView;

import fenralix.app.R;

/**
 * Two-option choice: a tap on an option sets selected (0 or 1) and confirmed and closes the
 * dialog (RadioChoiceClickListener).
 */
public final class DialogResultState extends Dialog {
    public final String title;
    public final String[] options;
    public int selected;
    public boolean confirmed = false;

    public DialogResultState(Context context, String title, String first, String second, int selected) {
        super(context);
        this.title = title;
        // There are always exactly two options, because onCreate's loop and its rows array are
        // fixed at 2.
        this.options = new String[] {first, second};
        this.selected = selected;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.radio_dialog_short);
        ((TextView) findViewById(R.id.radio_dialog_title)).setText(title);
        // The bottom bar only dismisses, so a cancel leaves confirmed false and selected at the
        // value passed in.
        findViewById(R.id.login_dialog_bottomBar).setOnClickListener(view -> dismiss());
        ViewGroup group = findViewById(R.id.radiogroup);
        View[] rows = new View[2];
        // If selected is neither 0 nor 1, for example -1, both rows start unchecked.
        for (int i = 0; i < 2; i++) {
            // Inflating with attachToRoot false gives the row the group's layout params, while
            // addView below does the attaching.
            rows[i] = LayoutInflater.from(getContext()).inflate(R.layout.radio_button, group, false);
            ((TextView) rows[i].findViewById(R.id.text)).setText(options[i]);
            ((RadioButton) rows[i].findViewById(R.id.radio)).setChecked(i == selected);
            group.addView(rows[i]);
        }
        // Both radio buttons are looked up after the loop, so each listener gets both of them and
        // can uncheck the one not tapped.
        RadioButton first = rows[0].findViewById(R.id.radio);
        RadioButton second = rows[1].findViewById(R.id.radio);
        // Actions 0/1 are the first option's button and row, 2/3 the second's.
        first.setOnClickListener(new RadioChoiceClickListener(this, first, second, 0));
        rows[0].setOnClickListener(new RadioChoiceClickListener(this, first, second, 1));
        second.setOnClickListener(new RadioChoiceClickListener(this, first, second, 2));
        rows[1].setOnClickListener(new RadioChoiceClickListener(this, first, second, 3));
    }
}
