/*
 * Lists the layouts for one frame direction as rows of thumbnails. onCreate walks layoutMap in
 * insertion order, keeps the keys that end in an underscore plus frameType, titles each row with
 * the part of the key before the last underscore, and loads each ChoiceItem's thumbnail through
 * ImageLoader with loadListener. layoutMap, frameType and loadListener must all be set before the
 * dialog is shown.
 */
package app.delivery;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.image.ImageLoader;
import app.selection.ImageLoadListener;
import fenralix.app.aluminum.AluminumEditActivity;
import product.ChoiceItem;

/**
 * The aluminum frame layouts (layoutMap: "group_direction" to its ChoiceItems) of the frame's
 * direction (frameType), each group a row of thumbnails; a tap keeps that layout in items and
 * sets changed.
 */
public final class OptionListDialog extends Dialog {
    public AluminumEditActivity activity;
    public ArrayList groups = new ArrayList();
    public ArrayList items = new ArrayList();
    public boolean changed;
    public ImageLoadListener loadListener;
    public String frameType;
    public LinkedHashMap layoutMap;

    public OptionListDialog(AluminumEditActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        for (Object entry : layoutMap.entrySet()) {
            String key = (String) ((Map.Entry) entry).getKey();
            // A suffix test: with frameType "L", the key "slide_L" is kept and "slide_R" is
            // skipped.
            if (!key.endsWith("_" + frameType)) {
                continue;
            }
            groups.add(key);
            TextView title = new TextView(getContext());
            // The split is at the last underscore, so a group name that itself contains
            // underscores stays whole: "a_b_L" is titled "a_b".
            title.setText(key.substring(0, key.lastIndexOf('_')));
            list.addView(title);
            LinearLayout row = new LinearLayout(getContext());
            for (Object item : (ArrayList) ((Map.Entry) entry).getValue()) {
                ChoiceItem choice = (ChoiceItem) item;
                ImageView thumb = new ImageView(getContext());
                thumb.setContentDescription(choice.xml);
                ImageLoader.get().load(choice.thumb).transform(loadListener).into(thumb, loadListener);
                // Each lambda captures its own choice, so a tap always stores the item behind that
                // thumbnail, replacing anything picked before.
                thumb.setOnClickListener(v -> {
                    items.clear();
                    items.add(choice);
                    changed = true;
                    dismiss();
                });
                // 120 by 120 are raw pixel sizes, because addView's width and height are not
                // scaled for screen density.
                row.addView(thumb, 120, 120);
            }
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        setContentView(scroll);
    }
}
