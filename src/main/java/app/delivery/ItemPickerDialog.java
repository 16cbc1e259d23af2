/*
 * A radio-list dialog over NameValue items. onCreate inflates one row per item, tags both the
 * radio button and the text with the row index, and checks the rows whose value equals
 * selectedValue. Every click goes through listener(action), which subclasses override to swap in
 * their own listener class while keeping the same action numbers. buttons keeps the radio buttons
 * in row order, so selectItem can keep exactly one checked.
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

import java.util.ArrayList;

import app.book.NameValue;
import fenralix.app.R;

/**
 * Lists named values: a radio button marks a row (selectItem), a tap on the row's text picks its
 * value into selectedValue and sets confirmed; the bottom bar cancels.
 */
public class ItemPickerDialog extends Dialog {
    public final String title;
    public final ArrayList<NameValue> items;
    /**
     * Position i in this list is row i and matches the tag set in onCreate, which is how a view's
     * tag maps back to its button.
     */
    public final ArrayList<RadioButton> buttons = new ArrayList<>();
    public int selectedValue;
    public boolean confirmed = false;

    public ItemPickerDialog(Context context, String title, ArrayList<NameValue> items, int selectedValue) {
        super(context);
        this.title = title;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    /** Checks only the button of row index. */
    public final void selectItem(int index) {
        // With an index outside the list, for example -1, every button ends up unchecked.
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setChecked(i == index);
        }
    }

    /** The listener for the bottom bar (cancel), a row's radio button and its text. */
    View.OnClickListener listener(int action) {
        return new DialogClickListener(this, action);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.radio_dialog);
        ((TextView) findViewById(R.id.radio_dialog_title)).setText(title);
        findViewById(R.id.login_dialog_bottomBar).setOnClickListener(listener(0));
        ViewGroup group = findViewById(R.id.radiogroup);
        // An empty items list leaves the group with no rows, so the bottom bar is the only way
        // out.
        for (int i = 0; i < items.size(); i++) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.radio_button, group, false);
            RadioButton button = row.findViewById(R.id.radio);
            TextView text = row.findViewById(R.id.text);
            text.setText(items.get(i).name);
            button.setTag(i);
            text.setTag(i);
            // Rows are matched by value, not by position: if two items share selectedValue both
            // start checked, and if none match, none is checked.
            button.setChecked(items.get(i).value == selectedValue);
            button.setOnClickListener(listener(1));
            text.setOnClickListener(listener(2));
            buttons.add(button);
            group.addView(row);
        }
    }
}
