/*
 * Lists pages 1 to pageCount as labels. A tap records the chosen row, marks the dialog confirmed
 * and dismisses it, so a dismiss listener reads the answer from confirmed and resultCode.
 */
package fenralix.app.dicabook.simplebook;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks which page of the book to show: confirmed with the chosen page's index in resultCode.
 */
public final class PageSelectDialog extends AlertDialog {
    /**
     * Stays false when the dialog closes without a tap, for example on back.
     */
    public boolean confirmed;
    public int resultCode;

    public PageSelectDialog(Context context, int pageCount) {
        super(context);
        setTitle("페이지 선택");
        // pageCount 0 gives an empty list, and a negative count throws NegativeArraySizeException
        // here.
        String[] pages = new String[pageCount];
        for (int i = 0; i < pageCount; i++) {
            // Labels are 1-based while resultCode is 0-based: tapping the label "3 페이지" sets
            // resultCode to 2.
            pages[i] = (i + 1) + " 페이지";
        }
        android.widget.ListView list = new android.widget.ListView(context);
        list.setAdapter(new android.widget.ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pages));
        list.setOnItemClickListener((parent, view, position, id) -> {
            confirmed = true;
            resultCode = position;
            dismiss();
        });
        setView(list);
    }
}
