/*
 * Two-option page count picker: the count given to the constructor decides which option shows
 * green and disabled and which grey and tappable. Option 1 goes to PageCountClickListener index 0
 * and option 2 to index 1; pageCount starts equal to the initial value.
 */
package fenralix.app.ixritra;

import fenralix.app.BaseActivity;
import fenralix.app.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog for choosing the page count.
 */
public final class PageCountDialog extends Dialog implements View.OnClickListener {
    /**
     * initialCount never changes after construction, so the highlight shows the value at creation
     * even if pageCount changes later.
     */
    public final int initialCount;
    public int pageCount;

    public PageCountDialog(BaseActivity baseActivity, int initialVal) {
        super(baseActivity);
        this.initialCount = initialVal;
        this.pageCount = initialVal;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_new_photo_book_page_select);

        // Only exactly 24 marks option 1 as current; any other value, including 0, marks option 2.
        if (this.initialCount == 24) {
            ((TextView) findViewById(R.id.text_item_page_count1)).setTextColor(Color.parseColor("#38bb38"));
            ((TextView) findViewById(R.id.text_item_page_count1)).setEnabled(false);
            ((TextView) findViewById(R.id.text_item_page_count2)).setTextColor(Color.parseColor("#afafaf"));
            ((TextView) findViewById(R.id.text_item_page_count2)).setEnabled(true);
        } else {
            ((TextView) findViewById(R.id.text_item_page_count2)).setTextColor(Color.parseColor("#38bb38"));
            ((TextView) findViewById(R.id.text_item_page_count2)).setEnabled(false);
            ((TextView) findViewById(R.id.text_item_page_count1)).setTextColor(Color.parseColor("#afafaf"));
            ((TextView) findViewById(R.id.text_item_page_count1)).setEnabled(true);
        }
        findViewById(R.id.text_item_page_count1).setOnClickListener(new PageCountClickListener(this, 0));
        findViewById(R.id.text_item_page_count2).setOnClickListener(new PageCountClickListener(this, 1));
    }

    /**
     * The dialog is its own OnClickListener, but no view is registered to it here, so this only
     * logs when something else routes a click to it.
     */
    @Override
    public final void onClick(View view) {
        Log.e("DlgSetPageCount", "OnClick Listener");
    }
}
