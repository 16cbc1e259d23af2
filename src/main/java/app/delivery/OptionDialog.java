/*
 * Builds its whole view in code on each onCreate: a title line from the frame fields and the
 * option size, then one check box for each entry of config, pre-ticked when optionItems holds that
 * entry. The caller must fill config, optionItems and the frame fields before showing the dialog,
 * because onCreate reads them only then. On confirm, the ticked boxes' labels replace
 * selectedItems and changed is set; back leaves both as they were.
 */
package app.delivery;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.aluminum.AluminumEditActivity;

/**
 * The aluminum frame's options: the frame's description and one check box per option of the
 * config; "확인" keeps the checked ones in selectedItems and sets changed.
 */
public final class OptionDialog extends Dialog {
    public AluminumEditActivity activity;
    public boolean changed;
    public ArrayList optionList = new ArrayList();
    public ArrayList optionItems = new ArrayList();
    public ArrayList selectedItems = new ArrayList();
    public ArrayList config = new ArrayList();
    public float optionWidth;
    public float optionHeight;
    public String frameCode;
    public String frameType;
    public String frameSize;
    public String frameDepth;
    public String frameColor;
    public String frameFinish;

    public OptionDialog(AluminumEditActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        // The sizes are cut to whole numbers by the int casts; for example 120.7 by 80.2 shows as
        // 120x80.
        title.setText(frameType + " " + frameSize + " " + frameColor + " (" + (int) optionWidth + "x" + (int) optionHeight + ")");
        list.addView(title);
        ArrayList<CheckBox> boxes = new ArrayList<>();
        for (Object option : config) {
            CheckBox box = new CheckBox(getContext());
            box.setText(String.valueOf(option));
            // contains uses equals, so an option starts ticked only when optionItems holds an
            // object equal to it, not merely one with the same text.
            box.setChecked(optionItems.contains(option));
            boxes.add(box);
            list.addView(box);
        }
        Button ok = new Button(getContext());
        ok.setText("확인");
        ok.setOnClickListener(v -> {
            selectedItems.clear();
            for (CheckBox box : boxes) {
                if (box.isChecked()) {
                    // Labels are stored as the strings made by String.valueOf, so selectedItems
                    // holds text even when config held objects of another type.
                    selectedItems.add(box.getText().toString());
                }
            }
            changed = true;
            dismiss();
        });
        list.addView(ok);
        setContentView(list);
    }
}
