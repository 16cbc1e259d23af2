/*
 * Builds a vertical list of text rows from stickers when the dialog is created; a tap stores that
 * sticker in chosen and dismisses, leaving the caller to read chosen afterwards.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import fenralix.app.sticker.StickerProject;

/**
 * Where a sticker comes from (source "svr": the stickers offered): one row per sticker; a tap keeps
 * it in chosen and closes the dialog.
 */
public final class StickerSourceDialog extends Dialog {
    public String source = "";
    public boolean editing;
    public ArrayList stickers = new ArrayList();
    public StickerProject project;
    public Object chosen;

    public StickerSourceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        // stickers must be filled before the first show, since the rows are built only once in
        // onCreate; an empty list gives an empty dialog.
        for (Object sticker : stickers) {
            TextView row = new TextView(getContext());
            // Each row's label is the sticker's toString, or "null" for a null entry.
            row.setText(String.valueOf(sticker));
            row.setPadding(30, 30, 30, 30);
            row.setOnClickListener(v -> {
                // chosen stays null if the dialog closes without a tap.
                chosen = sticker;
                dismiss();
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
