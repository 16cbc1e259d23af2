/*
 * Offers font sizes from 9 to 30 as a scrolling radio list and keeps the current choice in
 * selectedValue. NumberPickerListener handles the clicks. Row clicks go through selectValue, which
 * updates the checks and the value without closing, while confirm sets confirmed and dismisses.
 * After building the rows, onCreate posts a delayed message to scrollHandler.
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
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

import fenralix.app.BaseActivity;
import fenralix.app.R;
import app.handler.ActionListener;

public final class NumberPickerDialog extends Dialog {
    public final ActionListener scrollHandler;
    public final ArrayList radioButtons;
    public final BaseActivity activity;
    public boolean confirmed;
    public int minValue;
    public int maxValue;
    public int selectedValue;
    public ScrollView scrollView;

    /**
     * The first range of 5..72 and starting value of 10 are overwritten below, so the live range
     * is 9..30 and the start value is paramInt. A paramInt outside 9..30 leaves no row checked at
     * start.
     */
    public NumberPickerDialog(BaseActivity paramContext, int paramInt) {
        super(paramContext);
        this.confirmed = false;
        this.minValue = 5;
        this.maxValue = 72;
        this.selectedValue = 10;
        this.radioButtons = new ArrayList();
        this.scrollView = null;
        this.scrollHandler = new ActionListener(this, 7);
        this.activity = paramContext;
        this.minValue = 9;
        this.maxValue = 30;
        this.selectedValue = paramInt;
    }

    /**
     * Only the checks and selectedValue change; unlike the font dialog this does not dismiss, so
     * the dialog stays open until confirm or cancel.
     */
    public static void selectValue(NumberPickerDialog dialog, int paramInt) {
        Iterator iterator = dialog.radioButtons.iterator();

        while (iterator.hasNext()) {
            RadioButton radioButton = (RadioButton) iterator.next();
            if ((Integer) radioButton.getTag() == paramInt) {
                radioButton.setChecked(true);
                continue;
            }
            radioButton.setChecked(false);
        }

        dialog.selectedValue = paramInt;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setContentView(R.layout.font_select_dialog3);
        this.scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
        this.findViewById(R.id.confirm_button).setOnClickListener(new NumberPickerListener(this, 0));
        this.findViewById(R.id.cancel_button).setOnClickListener(new NumberPickerListener(this, 1));

        LayoutInflater inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup fontSelectScroll = (RadioGroup) this.findViewById(R.id.radio_group);

        // Inclusive bounds give one row per value, 22 rows for 9..30, each tagged with its own
        // size rather than a position.
        for (int index = this.minValue; index <= this.maxValue; ++index) {
            View itemView = inflater.inflate(R.layout.font_number_item, null);
            RadioButton radioButton = itemView.findViewById(R.id.item_radio_button);
            TextView fontSize = itemView.findViewById(R.id.font_name);

            radioButton.setTag(Integer.valueOf(index));
            fontSize.setTag(Integer.valueOf(index));
            fontSize.setText("" + index);
            radioButton.setOnClickListener(new NumberPickerListener(this, 2));
            fontSize.setOnClickListener(new NumberPickerListener(this, 3));
            radioButtons.add(radioButton);

            if (index == this.selectedValue) {
                radioButton.setChecked(true);
            }
            fontSelectScroll.addView(itemView);
        }
        // Sent 50 ms later, so scrollHandler gets message 0 after onCreate returns and all rows
        // are in the group.
        this.scrollHandler.sendEmptyMessageDelayed(0, 50L);
    }
}
