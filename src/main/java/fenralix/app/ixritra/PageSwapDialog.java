/*
 * Builds eleven numbered buttons at runtime. A click stores the button's number in count, reads
 * the apply-to-all check box at that moment into applyAll, and closes the dialog so the caller can
 * read both fields.
 */
package fenralix.app.ixritra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import fenralix.app.R;

/**
 * Picks another of the theme's page layouts (1 to 11) for the page, or for every inner page; count stays -1
 * when closed without a pick.
 */
public final class PageSwapDialog extends Dialog {
    public int count = -1;
    public boolean applyAll;
    public final String backgroundName;
    public final int variant;
    public final String theme;
    public final int type;

    public PageSwapDialog(Context context, String theme, int type) {
        super(context);
        this.backgroundName = theme;
        this.variant = type;
        this.theme = theme;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ixritra_page_swap);
        LinearLayout list = findViewById(R.id.layout_grid_view);
        // The loop starts at 1, not 0, so count holds the layout number itself: the third button
        // sets count to 3.
        for (int i = 1; i <= 11; i++) {
            Button layout = new Button(getContext());
            layout.setText(String.valueOf(i));
            // picked copies i into a final local, because a lambda can only capture effectively
            // final variables and the loop variable keeps changing.
            final int picked = i;
            layout.setOnClickListener(v -> {
                count = picked;
                applyAll = ((CheckBox) findViewById(R.id.include_subfolders_checkbox)).isChecked();
                dismiss();
            });
            list.addView(layout);
        }
    }
}
