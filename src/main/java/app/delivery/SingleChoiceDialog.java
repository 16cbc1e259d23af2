/*
 * Shows a titled radio list of string options and closes as soon as the user taps a row or its
 * radio button. onCreate inflates one row per option, tags both the row and its radio button with
 * the option index, and keeps the rows in rowViews. OptionClickListener passes that index to
 * selectItem, which recolors the rows, records selected, sets changed and dismisses. Tapping the
 * bottom bar only dismisses, so changed stays false on that path.
 */
package app.delivery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import util.StringUtil;
import fenralix.app.R;

public final class SingleChoiceDialog extends Dialog {
    /**
     * Rows in option order; each row's tag equals its position.
     */
    public final ArrayList rowViews = new ArrayList<>();
    public final Context context;
    public final String[] options;
    public boolean changed = false;
    /**
     * Index of the chosen option. The constructor's value is highlighted at creation, and
     * selectItem replaces it.
     */
    public int selected = 0;
    /**
     * Read once in onCreate, so a different title must be assigned before show().
     */
    public String title = "시작월 선택";

    public SingleChoiceDialog(Context context, String[] options, int selected) {
        super(context);
        this.context = context;
        this.options = options;
        this.selected = selected;
    }

    /**
     * Colors the row whose tag equals selected and greys the rest, then records the choice and
     * dismisses.
     */
    public final void selectItem(int selected) {
        int i = 0;

        // Every row's tag equals its position, so exactly one row is checked when selected is in
        // range. An out-of-range value unchecks them all.
        while (i < this.rowViews.size()) {
            View view = (View) this.rowViews.get(i);
            if ((int) view.getTag() == selected) {
                ((RadioButton) view.findViewById(R.id.radio)).setChecked(true);
                ((TextView) view.findViewById(R.id.text)).setTextColor(Color.parseColor("#FFf04124"));
            } else {
                ((RadioButton) view.findViewById(R.id.radio)).setChecked(false);
                ((TextView) view.findViewById(R.id.text)).setTextColor(Color.parseColor("#FF9d9d9d"));
            }

            ++i;
        }

        // changed is set only here, so it stays false when the dialog is closed any other way.
        this.selected = selected;
        this.changed = true;
        this.dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Up to 10 options use the short layout, and 11 or more use the regular one. For example,
        // 12 options get radio_dialog.
        if (this.options.length <= 10) {
            this.setContentView(R.layout.radio_dialog_short);
        } else {
            this.setContentView(R.layout.radio_dialog);
        }

        ((TextView) this.findViewById(R.id.radio_dialog_title)).setText(this.title);
        ((RelativeLayout) this.findViewById(R.id.login_dialog_bottomBar)).setOnClickListener(new OptionClickListener(this, 0));
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.radiogroup);

        for (int i = 0; i < this.options.length; ++i) {
            View view = layoutInflater.inflate(R.layout.radio_button, null);
            RadioButton radioButton = (RadioButton) view.findViewById(R.id.radio);
            TextView textView = (TextView) view.findViewById(R.id.text);
            textView.setText(this.options[i]);
            textView.setTypeface(Typeface.DEFAULT);
            radioButton.setTag(i);
            radioButton.setOnClickListener(new OptionClickListener(this, 1));
            view.setTag(i);
            view.setOnClickListener(new OptionClickListener(this, 2));
            // add(i, view) appends, because rows are added in order starting at index 0.
            this.rowViews.add(i, view);

            // An initial selected value outside 0 to options.length - 1 leaves every row
            // unchecked.
            if (i == this.selected) {
                StringUtil.applyChecked(radioButton, true, "#FFf04124", textView);
            } else {
                StringUtil.applyChecked(radioButton, false, "#FF9d9d9d", textView);
            }

            radioGroup.addView(view);
        }
    }
}
